package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleDiagonalComplete extends VariantInfo {

    /**
     * The variant key and title are fixed here. The level and task come from the caller.
     */
    public SingleDiagonalComplete(int level, int taskId) {
        super(
                "single_diagonal_complete",
                level,
                taskId,
                R.string.title_single_diagonal_complete,
                2131165404,
                2131165403);
    }
}
