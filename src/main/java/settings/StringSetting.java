package settings;

/**
 * Starts as an empty string; a null value is written, and so read back, as an empty string.
 */
public class StringSetting extends Setting {
    private String value = "";

    public StringSetting(final String name) {
        super(name);
    }

    public String get() {
        return value;
    }

    public void set(final String value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = "";
    }

    @Override
    protected String toText() {
        return value == null ? "" : value;
    }

    @Override
    protected void fromText(final String text) {
        value = text;
    }
}
