package savedata;

import state.Cursor2;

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
        cursor.row = row;
        cursor.column = column;
        cursor.isMarked = isMarked;
        cursor.isFilled = isFilled;
        cursor.isLocked = isLocked;
    }
    public void copyFrom(final Cursor2 cursor) {
        reset();
        row = cursor.row;
        column = cursor.column;
        isMarked = cursor.isMarked;
        isFilled = cursor.isFilled;
        isLocked = cursor.isLocked;
    }
}
