package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerDiagonalComplete extends VariantInfo {

    /**
     * Catalog entry for this variant: a fixed key and title, plus the caller's size and level.
     */
    public FlowerDiagonalComplete(int size, int level) {
        super(
                "flower_diagonal_complete",
                size,
                level,
                R.string.title_flower_diagonal_complete,
                2131165353,
                2131165352);
    }
}
