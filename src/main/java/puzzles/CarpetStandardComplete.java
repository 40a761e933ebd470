package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class CarpetStandardComplete extends VariantInfo {

    /**
     * Passes this variant's key and title, with the given level and task ID.
     */
    public CarpetStandardComplete(int level, int taskId) {
        super(
                "carpet_standard_complete",
                level,
                taskId,
                R.string.title_carpet_standard_complete,
                2131165327,
                2131165326);
    }
}
