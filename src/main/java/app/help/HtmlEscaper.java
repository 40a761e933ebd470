/*
 * Text helpers for the help pages. escapeHtml swaps the four markup characters for named entities
 * and most ASCII punctuation, plus tab, for zero-padded decimal character references. Letters,
 * digits, spaces and non-ASCII characters are copied unchanged. encodeBase64 turns a string's
 * UTF-8 bytes into base64 text so a page can be loaded as data. Both methods are static and keep
 * no state.
 */
package app.help;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

public class HtmlEscaper {
    /**
     * Writes a decimal character reference padded to three digits. For example, 9 becomes
     * "&#009;", which browsers read as a tab.
     */
    private static void appendNumericEntity(StringBuilder stringBuilder, int code) {
        stringBuilder.append("&#");
        // Locale.US keeps the digits ASCII whatever the device locale is. %03d pads only codes
        // under 100, so 33 becomes "&#033;" and 126 stays "&#126;".
        stringBuilder.append(String.format(Locale.US, "%03d", code));
        stringBuilder.append(";");
    }

    public static String encodeBase64(String input) {
        String output = null;
        try {
            // Base64.DEFAULT breaks long output into lines, which base64 data loading accepts.
            output = Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Walks the string one char at a time. An empty string gives an empty result, because
     * current() is DONE at once, and a null string makes the iterator throw NullPointerException.
     * Example: "a<b, c" becomes "a&lt;b&#044; c".
     */
    public static String escapeHtml(String s) {
        StringBuilder builder = new StringBuilder();

        StringCharacterIterator iter = new StringCharacterIterator(s);
        // Surrogate pairs arrive as two separate chars, and each falls through to the else branch
        // unchanged.
        for (char ch = iter.current();  ch != CharacterIterator.DONE; ch = iter.next()) {
            // The four characters that have short named entities use them; the punctuation checked
            // below uses numeric references instead.
            if (ch == '<') {
                builder.append("&lt;");
            } else if (ch == '>') {
                builder.append("&gt;");
            } else if (ch == '&') {
                builder.append("&amp;");
            } else if (ch == '"') {
                builder.append("&quot;");
            } else if (ch == '\t') {
                appendNumericEntity(builder, 9);
            } else if (ch == '!') {
                appendNumericEntity(builder, 33);
            } else if (ch == '#') {
                appendNumericEntity(builder, 35);
            } else if (ch == '$') {
                appendNumericEntity(builder, 36);
            } else if (ch == '%') {
                appendNumericEntity(builder, 37);
            } else if (ch == '\'') {
                appendNumericEntity(builder, 39);
            } else if (ch == '(') {
                appendNumericEntity(builder, 40);
            } else if (ch == ')') {
                appendNumericEntity(builder, 41);
            } else if (ch == '*') {
                appendNumericEntity(builder, 42);
            } else if (ch == '+') {
                appendNumericEntity(builder, 43);
            } else if (ch == ',') {
                appendNumericEntity(builder, 44);
            } else if (ch == '-') {
                appendNumericEntity(builder, 45);
            } else if (ch == '.') {
                appendNumericEntity(builder, 46);
            } else if (ch == '/') {
                appendNumericEntity(builder, 47);
            } else if (ch == ':') {
                appendNumericEntity(builder, 58);
            } else if (ch == ';') {
                appendNumericEntity(builder, 59);
            } else if (ch == '=') {
                appendNumericEntity(builder, 61);
            } else if (ch == '?') {
                appendNumericEntity(builder, 63);
            } else if (ch == '@') {
                appendNumericEntity(builder, 64);
            } else if (ch == '[') {
                appendNumericEntity(builder, 91);
            } else if (ch == '\\') {
                appendNumericEntity(builder, 92);
            } else if (ch == ']') {
                appendNumericEntity(builder, 93);
            } else if (ch == '^') {
                appendNumericEntity(builder, 94);
            } else if (ch == '_') {
                appendNumericEntity(builder, 95);
            } else if (ch == '`') {
                appendNumericEntity(builder, 96);
            } else if (ch == '{') {
                appendNumericEntity(builder, 123);
            } else if (ch == '|') {
                appendNumericEntity(builder, 124);
            } else if (ch == '}') {
                appendNumericEntity(builder, 125);
            } else if (ch == '~') {
                appendNumericEntity(builder, 126);
            } else {
                //the char is not a special one
                //add it to the result as is
                builder.append(ch);
            }
        }

        return builder.toString();
    }
}
