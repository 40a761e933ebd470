package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleDiagonalComplete extends VariantInfo {

    /**
     * Registers this variant's key and title string for the given size and level.
     */
    public TripleDiagonalComplete(int size, int level) {
        super(
                "triple_diagonal_complete",
                size,
                level,
                R.string.title_triple_diagonal_complete,
                2131165418,
                2131165417);
    }
}
