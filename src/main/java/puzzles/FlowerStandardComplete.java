package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerStandardComplete extends VariantInfo {

    /**
     * Passes the fixed variant key and title along with the caller's level and task.
     */
    public FlowerStandardComplete(int level, int taskId) {
        super(
                "flower_standard_complete",
                level,
                taskId,
                R.string.title_flower_standard_complete,
                2131165357,
                2131165356);
    }
}
