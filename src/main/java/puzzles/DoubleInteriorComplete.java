package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleInteriorComplete extends VariantInfo {

    /**
     * Passes the fixed variant key and title along with the caller's size and level.
     */
    public DoubleInteriorComplete(int size, int level) {
        super(
                "double_interior_complete",
                size,
                level,
                R.string.title_double_interior_complete,
                2131165343,
                2131165342);
    }
}
