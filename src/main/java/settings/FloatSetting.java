/*
 * Float value starting at 0.0; the text is trimmed first, and unparsable text throws
 * NumberFormatException.
 */
package settings;

/**
 * Float text from Float.toString, so a value reads back exactly.
 */
public class FloatSetting extends ValueSetting<Float> {
    public FloatSetting(final String name) {
        super(name, 0.0f);
    }

    @Override
    protected Float valueOf(final String text) {
        return Float.valueOf(text.trim());
    }
}
