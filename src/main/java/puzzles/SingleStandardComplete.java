package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleStandardComplete extends VariantInfo {

    /**
     * Passes this variant's key and title, with the given level and task ID.
     */
    public SingleStandardComplete(int level, int taskId) {
        super(
                "single_standard_complete",
                level,
                taskId,
                R.string.title_single_standard_complete,
                2131165408,
                2131165407);
    }
}
