/*
 * String value setting whose text is taken as it is, without trimming. Its compact form
 * percent-escapes characters, so the splits done by groups and lists never cut inside a string.
 */
package settings;

/**
 * Starts as an empty string; a null value is written, and so read back, as an empty string. In a
 * list's text '%' and the separators are written as %XX (hex).
 */
public class StringSetting extends ValueSetting<String> {
    public StringSetting(final String name) {
        super(name, "");
    }

    @Override
    protected String toText() {
        final String value = get();
        return value == null ? "" : value;
    }

    @Override
    protected String valueOf(final String text) {
        return text;
    }

    @Override
    protected String toCompact(final int level) {
        final StringBuilder text = new StringBuilder();
        for (final char c : super.toCompact(level).toCharArray()) {
            if (c == '%' || SEPARATORS.indexOf(c) >= 0) {
                // These characters all lie between 0x10 and 0xff, so toHexString always gives
                // exactly two digits: ';' becomes "%3b" and '%' becomes "%25".
                text.append('%').append(Integer.toHexString(c));
            } else {
                text.append(c);
            }
        }
        return text.toString();
    }

    @Override
    protected void fromCompact(final String text, final int level) {
        final StringBuilder value = new StringBuilder();
        for (var index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '%') {
                // Turns the two hex digits after each '%' back into one character.
                value.append((char) Integer.parseInt(text.substring(index + 1, index + 3), 16));
                index += 2;
            } else {
                value.append(text.charAt(index));
            }
        }
        super.fromCompact(value.toString(), level);
    }
}
