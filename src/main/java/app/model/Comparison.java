package app.model;

import debug.Assertions;

import java.util.Locale;

/**
 * Two integer columns of equal length, printed one above the other.
 */
public class Comparison {
    public final IntColumn left = new IntColumn();
    public final IntColumn right = new IntColumn();

    /**
     * Prints each column on its own line as :NN fields, then adds a blank line; left 1,12 and
     * right 3,4 give :01:12, then :03:04, then an empty line. The lengths must match.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int size = left.values.length;
        if (right.values.length != size)
            Assertions.fail();
        for (int i = 0; i < size; ++i)
            sb.append(String.format(Locale.US, ":%02d", left.values[i]));
        sb.append("\n");
        for (int i = 0; i < size; ++i)
            sb.append(String.format(Locale.US, ":%02d", right.values[i]));
        sb.append("\n");
        sb.append("\n");
        return sb.toString();
    }
}
