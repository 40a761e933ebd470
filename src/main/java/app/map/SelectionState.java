package app.map;

import app.model.IntColumn;
import app.model.Layout;
import solution.Bits;
import solution.PuzzleSolution;
import debug.Assertions;

/**
 * manages rank-based command selection state.
 */
public class SelectionState {

    /** the graph */
    private final Layout graph;

    /** for cycling through min options */
    private int rotationOffset;

    /** the rank for each command */
    private final int[] ranks;

    /** per-command active status */
    public final boolean[] active;

    public int selectedIndex;

    /**
     * Both arrays are sized once from graph.groupsOfCell, so advance fails if the row count later
     * differs.
     * rotationOffset starts at -1 so the first selection takes lane 0.
     */
    public SelectionState(Layout graph) {
        super();
        this.graph = graph;
        this.rotationOffset = -1;
        this.ranks = new int[graph.groupsOfCell.size()];
        this.active = new boolean[graph.groupsOfCell.size()];
        this.reset();
    }

    /** reset all cells to active, and no rank assigned */
    public void reset() {
        int n = active.length;
        for (int i=0;i<n;++i) {
            active[i] = true;
            ranks[i] = -1;
        }
        selectedIndex = -1;
    }

    /** calculate the active status based upon rank given the solution */
    public void advance(PuzzleSolution solution) {

        // default active to true
        reset();

        // verify map dimensions
        int n = graph.groupsOfCell.size();
        if (active.length != n) {
            Assertions.fail(); // logic error
        }
        if (solution.values.length != n) {
            Assertions.fail(); // logic error
        }

        // determine active cells, rank unassigned commands
        int rankMin = graph.count;
        boolean consistent = true;
        for (int rowIndex=0;rowIndex<n;++rowIndex) {

            // collect the colors assigned to other rows sharing a column
            IntColumn row = graph.groupsOfCell.get(rowIndex);
            // A bitmask of the colors held by other rows that share any column with this row.
            int taken = 0;
            for (int colIndex: row.values) {
                IntColumn col = graph.cellsOfGroup.get(colIndex);
                for (int usedRowIndex: col.values) {
                    if (usedRowIndex == rowIndex) {
                        continue;
                    }
                    int usedColor = solution.values[usedRowIndex];
                    if (usedColor >= 0) {
                        int used = Bits.bitOf(usedColor);
                        taken |= used;
                    }
                }
            }

            int assigned = solution.values[rowIndex];
            if (assigned < 0) {
                // rank unassigned cells by number of colors still free
                int count = graph.count;
                for (int i=0;i<graph.count;++i) {
                    int bit = Bits.bitOf(i);
                    if ((taken & bit) != 0) {
                        count -= 1; // one less color available
                    }
                }
                ranks[rowIndex] = count;
                rankMin = Math.min(rankMin, count);
                if (count != 0) {
                    continue;
                }
                // no colors left for this cell
                active[rowIndex] = false;
            } else {
                int bit = Bits.bitOf(assigned);
                if ((taken & bit) == 0) {
                    continue;
                }
                // the assigned color is already taken by another row
                active[rowIndex] = false;
            }
            consistent = false;
        }

        // if any cell was deactivated, no selection is made
        if (!consistent) {
            return;
        }

        // if the minimum command has no available colors, we are finished.
        if (rankMin == 0) {
            return;
        }

        // find the number of spots available at this rank level
        int laneCount = 0;
        for (int i=0;i<n;++i) {
            if (ranks[i] < 0) {
                continue;
            }
            if (ranks[i] != rankMin) {
                continue;
            }
            laneCount += 1;
        }
        if (laneCount == 0) {
            return;
        }

        // rotate first, then choose lane
        rotationOffset = (rotationOffset + 1) % laneCount;

        // rotate through the available cells
        int offset = 0;
        for (int i=0;i<n;++i) {
            if (ranks[i] < 0) {
                continue;
            }
            if (ranks[i] != rankMin) {
                continue;
            }
            if (offset == rotationOffset) {
                selectedIndex = i;
            }
            offset += 1;
        }
        if (offset != laneCount) {
            Assertions.fail(); // logic error
        }
        if (selectedIndex < 0) {
            Assertions.fail(); // logic error
        }
    }

    /** deactivate cells not matching the given solution */
    public void deactivateMismatched(PuzzleSolution solution) {

        // all cells are active by default
        reset();

        // deactivate mismatched cells
        int n = solution.values.length;
        for (int i=0;i<n;++i) {
            if (solution.values[i] < 0) {
                continue; // unassigned
            }
            if (solution.secondary[i] != solution.values[i]) {
                active[i] = false;
                continue;
            }
        }
    }

}
