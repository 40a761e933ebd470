package savedata;

import app.tree.Cursor2;

/**
 * Saved cursor position and flags; reset puts row and column at -1 and clears all flags.
 */
public class CellState {
    public int row;
    public int column;
    public boolean isMarked;
    public boolean isFilled;
    public boolean isLocked;
    public CellState() {
        reset();
    }
    public void reset() {
        row = -1;
        column = -1;
        isMarked = false;
        isFilled = false;
        isLocked = false;
    }
    public void copyTo(final Cursor2 cursor) {
        // Cursor is reset first, so any fields beyond these five take their defaults.
        cursor.reset();
        cursor.cell = row;
        cursor.value = column;
        cursor.marks = isMarked;
        cursor.toggled = isFilled;
        cursor.locked = isLocked;
    }
    public void copyFrom(final Cursor2 cursor) {
        reset();
        row = cursor.cell;
        column = cursor.value;
        isMarked = cursor.marks;
        isFilled = cursor.toggled;
        isLocked = cursor.locked;
    }
}
