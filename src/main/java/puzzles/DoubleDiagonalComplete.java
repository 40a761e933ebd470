package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleDiagonalComplete extends VariantInfo {

    /**
     * Registers this variant's key and title string for the given level and task.
     */
    public DoubleDiagonalComplete(int level, int taskId) {
        super(
                "double_diagonal_complete",
                level,
                taskId,
                R.string.title_double_diagonal_complete,
                2131165341,
                2131165340);
    }
}
