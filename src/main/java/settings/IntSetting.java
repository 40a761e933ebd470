/*
 * Int value setting, 0 unless another initial value is given; the text is trimmed before parsing.
 */
package settings;

public class IntSetting extends ValueSetting<Integer> {
    public IntSetting(final String name) {
        this(name, 0);
    }

    public IntSetting(final String name, final int initial) {
        super(name, initial);
    }

    @Override
    protected Integer valueOf(final String text) {
        return Integer.valueOf(text.trim());
    }
}
