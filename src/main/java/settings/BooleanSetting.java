package settings;

public class BooleanSetting extends Setting {
    private final boolean initial;
    private boolean value;

    public BooleanSetting(final String name, final boolean initial) {
        super(name);
        this.initial = initial;
        this.value = initial;
    }

    public boolean get() {
        return value;
    }

    public void set(final boolean value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = initial;
    }

    @Override
    protected String toText() {
        return Boolean.toString(value);
    }

    @Override
    protected void fromText(final String text) {
        value = Boolean.parseBoolean(text.trim());
    }
}
