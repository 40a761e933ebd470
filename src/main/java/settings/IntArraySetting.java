package settings;

/**
 * An int array written as its values separated by spaces; it starts empty.
 */
public class IntArraySetting extends Setting {
    private int[] values = new int[0];

    public IntArraySetting(final String name) {
        super(name);
    }

    public int[] get() {
        return values;
    }

    public void set(final int[] values) {
        this.values = values;
    }

    @Override
    public void reset() {
        values = new int[0];
    }

    @Override
    protected String toText() {
        final StringBuilder text = new StringBuilder();
        for (final int value : values) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(value);
        }
        return text.toString();
    }

    @Override
    protected void fromText(final String text) {
        final String trimmed = text.trim();
        final String[] parts = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        values = new int[parts.length];
        for (var index = 0; index < parts.length; index++) {
            values[index] = Integer.parseInt(parts[index]);
        }
    }
}
