/*
 * Holds two ints fixed at construction, with no meaning attached beyond their order.
 */
package util;

/**
 * A pair of list indices, e.g. a group and an entry within it.
 */
public class IndexPair {
    public final int first;
    public final int second;

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
