package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerInteriorComplete extends VariantInfo {

    /**
     * Registers this variant's key and title string for the given size and level.
     */
    public FlowerInteriorComplete(int size, int level) {
        super(
                "flower_interior_complete",
                size,
                level,
                R.string.title_flower_interior_complete,
                2131165355,
                2131165354);
    }
}
