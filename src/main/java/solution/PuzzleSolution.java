/*
 * Holds a board as parallel arrays indexed by cell, plus one array indexed by inequality range.
 * init sizes and zeroes all of them, copyFrom rebuilds this board as a separate copy of another,
 * and isComplete compares the player's values with the solution's.
 */
package solution;

/**
 * The arrays of one puzzle board: per cell the current value, the solution value, the given flag
 * and the pencil-mark bits, and per inequality range its direction (0 unset, 1, 2). A value of -1
 * is an empty cell.
 */
public class PuzzleSolution {
    /** the number of cells */
    public int count;
    /** the number of values a cell can take */
    public int width;
    /** the number of inequality ranges */
    public int noteCount;

    public int[] values;
    public int[] secondary;
    public int[] given;
    public int[] bits;
    public int[] order;

    public PuzzleSolution() {
        init(0, 0, 0);
    }

    /**
     * Allocates zeroed arrays for the given cell, value and range counts.
     */
    public void init(int cells, int valueCount, int ranges) {
        count = cells;
        width = valueCount;
        noteCount = ranges;
        // init always allocates new arrays, so an array taken earlier from these fields keeps its
        // old contents and is no longer the board's.
        values = new int[cells];
        secondary = new int[cells];
        given = new int[cells];
        bits = new int[cells];
        order = new int[ranges];
    }

    /**
     * Takes the counts and a copy of every array of the other solution.
     */
    public void copyFrom(PuzzleSolution other) {
        init(other.count, other.width, other.noteCount);
        // The copies run after init, so they land in new arrays sized from other, and later edits
        // to one board never reach the other.
        System.arraycopy(other.values, 0, values, 0, count);
        System.arraycopy(other.secondary, 0, secondary, 0, count);
        System.arraycopy(other.given, 0, given, 0, count);
        System.arraycopy(other.bits, 0, bits, 0, count);
        System.arraycopy(other.order, 0, order, 0, noteCount);
    }

    /**
     * True when every cell holds a value and each equals the solution's.
     */
    public boolean isComplete() {
        for (int i = 0; i < count; i++) {
            // An empty cell (-1) fails at once, so a board with a gap is never complete; a board
            // of zero cells is complete.
            if (values[i] < 0 || values[i] != secondary[i]) {
                return false;
            }
        }
        return true;
    }
}
