/*
 * Holds a saved cursor selection and three flags, and moves them to and from a NodeCursor. Field
 * pairs are selectedCell to cell, selectedValue to value, isMarked to marks, isFilled to toggled,
 * and isLocked to locked.
 */
package savedata;

import app.tree.NodeCursor;

/**
 * Saved cursor position and flags; reset puts selectedCell and selectedValue at -1 and clears all
 * flags.
 */
public class CellState {
    public int selectedCell;
    public int selectedValue;
    public boolean isMarked;
    public boolean isFilled;
    public boolean isLocked;
    public CellState() {
        reset();
    }
    public void reset() {
        selectedCell = -1;
        selectedValue = -1;
        isMarked = false;
        isFilled = false;
        isLocked = false;
    }
    public void copyTo(final NodeCursor cursor) {
        // The cursor is reset before the five fields are written, so it starts from its reset
        // state.
        cursor.reset();
        cursor.cell = selectedCell;
        cursor.value = selectedValue;
        cursor.marks = isMarked;
        cursor.toggled = isFilled;
        cursor.locked = isLocked;
    }
    public void copyFrom(final NodeCursor cursor) {
        // After reset, every field is overwritten from the cursor.
        reset();
        selectedCell = cursor.cell;
        selectedValue = cursor.value;
        isMarked = cursor.marks;
        isFilled = cursor.toggled;
        isLocked = cursor.locked;
    }
}
