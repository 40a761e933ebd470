package settings;

public class LongSetting extends Setting {
    private final long initial;
    private long value;

    public LongSetting(final String name, final long initial) {
        super(name);
        this.initial = initial;
        this.value = initial;
    }

    public long get() {
        return value;
    }

    public void set(final long value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = initial;
    }

    @Override
    protected String toText() {
        return Long.toString(value);
    }

    @Override
    protected void fromText(final String text) {
        value = Long.parseLong(text.trim());
    }
}
