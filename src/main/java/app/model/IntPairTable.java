/*
 * Two parallel int arrays that must keep the same length; copyFrom and length both check this with
 * Assertions.fail.
 */
package app.model;

import debug.Assertions;

import java.util.Locale;

public class IntPairTable {
    public int[] first;
    public int[] second;

    /**
     * Checks the source lengths, then allocates new arrays and copies into them, so later changes
     * to table leave this one unchanged.
     */
    public void copyFrom(IntPairTable table) {
        int size = table.first.length;
        if (table.second.length != size) Assertions.fail();
        first = new int[size];
        second = new int[size];
        System.arraycopy(table.first, 0, first, 0, size);
        System.arraycopy(table.second, 0, second, 0, size);
    }

    /**
     * Rechecks the pairing on every call, and toString relies on it for its size.
     */
    public int length() {
        int size = first.length;
        if (second.length != size)
            Assertions.fail();
        return size;
    }

    /**
     * Same layout as Comparison: first, then second, each value as :NN; e.g. first 5,7 and second
     * 0,9 give :05:07, then :00:09, then an empty line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int size = length();
        for (int i = 0; i < size; ++i)
            sb.append(String.format(Locale.US, ":%02d", first[i]));
        sb.append("\n");
        for (int i = 0; i < size; ++i)
            sb.append(String.format(Locale.US, ":%02d", second[i]));
        sb.append("\n");
        sb.append("\n");
        return sb.toString();
    }
}
