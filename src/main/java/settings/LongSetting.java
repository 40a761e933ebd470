/*
 * Long value setting with a required initial value; the text is trimmed before parsing.
 */
package settings;

public class LongSetting extends ValueSetting<Long> {
    public LongSetting(final String name, final long initial) {
        super(name, initial);
    }

    @Override
    protected Long valueOf(final String text) {
        return Long.valueOf(text.trim());
    }
}
