package settings;

public class IntSetting extends Setting {
    private final int initial;
    private int value;

    public IntSetting(final String name) {
        this(name, 0);
    }

    public IntSetting(final String name, final int initial) {
        super(name);
        this.initial = initial;
        this.value = initial;
    }

    public int get() {
        return value;
    }

    public void set(final int value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = initial;
    }

    @Override
    protected String toText() {
        return Integer.toString(value);
    }

    @Override
    protected void fromText(final String text) {
        value = Integer.parseInt(text.trim());
    }
}
