package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleInteriorComplete extends VariantInfo {

    /**
     * Passes the fixed variant key and title along with the caller's level and task.
     */
    public DoubleInteriorComplete(int level, int taskId) {
        super(
                "double_interior_complete",
                level,
                taskId,
                R.string.title_double_interior_complete,
                2131165343,
                2131165342);
    }
}
