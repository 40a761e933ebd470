package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleStandardComplete extends VariantInfo {

    /**
     * The variant key and title are fixed here. The level and task come from the caller.
     */
    public DoubleStandardComplete(int level, int taskId) {
        super(
                "double_standard_complete",
                level,
                taskId,
                R.string.title_double_standard_complete,
                2131165345,
                2131165344);
    }
}
