package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerDiagonalComplete extends VariantInfo {

    /**
     * Catalog entry for this variant: a fixed key and title, plus the caller's level and task.
     */
    public FlowerDiagonalComplete(int level, int taskId) {
        super(
                "flower_diagonal_complete",
                level,
                taskId,
                R.string.title_flower_diagonal_complete,
                2131165353,
                2131165352);
    }
}
