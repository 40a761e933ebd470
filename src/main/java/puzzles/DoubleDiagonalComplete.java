package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleDiagonalComplete extends VariantInfo {

    /**
     * Registers this variant's key and title string for the given size and level.
     */
    public DoubleDiagonalComplete(int size, int level) {
        super(
                "double_diagonal_complete",
                size,
                level,
                R.string.title_double_diagonal_complete,
                2131165341,
                2131165340);
    }
}
