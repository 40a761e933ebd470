package app.tree;

/**
 * Selection state of one node: the selected cell and value, and the toggled (sticky value),
 * marks (magnifier) and locked (notes mode) flags.
 */
public class Cursor2 {
    public int cell;
    public int value;
    public boolean toggled;
    public boolean marks;
    public boolean locked;

    public Cursor2() {
        reset();
    }

    public void reset() {
        cell = -1;
        value = -1;
        toggled = false;
        marks = false;
        locked = false;
    }

    public void copyFrom(Cursor2 other) {
        cell = other.cell;
        value = other.value;
        toggled = other.toggled;
        marks = other.marks;
        locked = other.locked;
    }
}
