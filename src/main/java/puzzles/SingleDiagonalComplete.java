package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleDiagonalComplete extends VariantInfo {

    /**
     * The variant key and title are fixed here. The size and level come from the caller.
     */
    public SingleDiagonalComplete(int size, int level) {
        super(
                "single_diagonal_complete",
                size,
                level,
                R.string.title_single_diagonal_complete,
                2131165404,
                2131165403);
    }
}
