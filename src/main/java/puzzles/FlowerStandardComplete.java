package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerStandardComplete extends VariantInfo {

    /**
     * Passes the fixed variant key and title along with the caller's size and level.
     */
    public FlowerStandardComplete(int size, int level) {
        super(
                "flower_standard_complete",
                size,
                level,
                R.string.title_flower_standard_complete,
                2131165357,
                2131165356);
    }
}
