package app.map;

import java.util.Locale;

/**
 * formats a name followed by a two-digit index
 */
public
class LabelFormatter {

    public static
    String format(String name,
                  int index) {
        // Pads to two digits: ("a", 7) gives "a_07", while 123 stays "a_123".
        return String.format(Locale.US, "%s_%02d", name, index);
    }

}
