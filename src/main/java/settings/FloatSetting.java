package settings;

/**
 * Float text from Float.toString, so a value reads back exactly.
 */
public class FloatSetting extends Setting {
    private float value;

    public FloatSetting(final String name) {
        super(name);
    }

    public float get() {
        return value;
    }

    public void set(final float value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = 0.0f;
    }

    @Override
    protected String toText() {
        return Float.toString(value);
    }

    @Override
    protected void fromText(final String text) {
        value = Float.parseFloat(text.trim());
    }
}
