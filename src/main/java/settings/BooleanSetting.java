/*
 * Boolean setting; the text is trimmed, and anything but "true" in any letter case reads as false.
 */
package settings;

public class BooleanSetting extends ValueSetting<Boolean> {
    public BooleanSetting(final String name, final boolean initial) {
        super(name, initial);
    }

    @Override
    protected Boolean valueOf(final String text) {
        return Boolean.valueOf(text.trim());
    }
}
