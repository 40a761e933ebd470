package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleStandardComplete extends VariantInfo {

    /**
     * The variant key and title are fixed here. The size and level come from the caller.
     */
    public DoubleStandardComplete(int size, int level) {
        super(
                "double_standard_complete",
                size,
                level,
                R.string.title_double_standard_complete,
                2131165345,
                2131165344);
    }
}
