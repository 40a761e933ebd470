/*
 * Scans each group's cells with a bitmask of the values already met, and stops at the first
 * repeat.
 */
package solver;

import app.model.IntColumn;
import app.model.Layout;
import solution.Bits;

/**
 * Checks the values of a board against its groups: layout.cellsOfGroup lists the cells of each
 * group.
 */
public class Validator {
    private final Layout layout;

    public Validator(Layout layout) {
        this.layout = layout;
    }

    /**
     * True when no value repeats inside any group. Negative values are empty cells and never
     * repeat.
     */
    public boolean check(int[] values) {
        for (IntColumn group : layout.cellsOfGroup) {
            // seen restarts for every group, so the same value in two different groups is
            // accepted.
            int seen = 0;
            for (int cell : group.values) {
                int v = values[cell];
                if (v < 0) {
                    continue;
                }
                if (Bits.contains(seen, v)) {
                    return false;
                }
                // Values must be 0 to 31, since each one takes a bit of an int.
                seen |= Bits.bitOf(v);
            }
        }
        return true;
    }
}
