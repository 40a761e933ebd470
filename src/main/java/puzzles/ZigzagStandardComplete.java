package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagStandardComplete extends VariantInfo {

    public ZigzagStandardComplete(int level, int taskId) {
        // Catalog entry for this variant: a fixed key and title, plus the caller's level and task.
        super(
                "zigzag_standard_complete",
                level,
                taskId,
                R.string.title_zigzag_standard_complete,
                2131165448,
                2131165447);
    }
}
