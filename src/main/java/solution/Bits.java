/*
 * Sets and tests one bit per value in an int mask; v must be 0 to 31 to get a bit of its own.
 */
package solution;

/**
 * Pencil marks as a bitmask: value v is bit v.
 */
public class Bits {

    public static int bitOf(int v) {
        return 1 << v;
    }

    public static boolean contains(int mask, int v) {
        return (mask & bitOf(v)) != 0;
    }
}
