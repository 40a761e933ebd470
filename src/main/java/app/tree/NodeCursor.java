/*
 * Plain selection fields. The constructor runs reset, so a new cursor and a reset one are equal,
 * with cell and value at -1 and every flag false.
 */
package app.tree;

/**
 * Selection state of one node: the selected cell and value, and the toggled (sticky value),
 * marks (magnifier) and locked (notes mode) flags.
 */
public class NodeCursor {
    public int cell;
    public int value;
    public boolean toggled;
    public boolean marks;
    public boolean locked;

    public NodeCursor() {
        reset();
    }

    public void reset() {
        cell = -1;
        value = -1;
        toggled = false;
        marks = false;
        locked = false;
    }

    /**
     * Copies all five fields; being primitives, later changes to either cursor don't reach the
     * other.
     */
    public void copyFrom(NodeCursor other) {
        cell = other.cell;
        value = other.value;
        toggled = other.toggled;
        marks = other.marks;
        locked = other.locked;
    }
}
