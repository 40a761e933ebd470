package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerInteriorComplete extends VariantInfo {

    /**
     * Registers this variant's key and title string for the given level and task.
     */
    public FlowerInteriorComplete(int level, int taskId) {
        super(
                "flower_interior_complete",
                level,
                taskId,
                R.string.title_flower_interior_complete,
                2131165355,
                2131165354);
    }
}
