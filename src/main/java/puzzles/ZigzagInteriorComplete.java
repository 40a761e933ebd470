package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagInteriorComplete extends VariantInfo {

    public ZigzagInteriorComplete(int level, int taskId) {
        // Passes this variant's key and title, with the given level and task ID.
        super(
                "zigzag_interior_complete",
                level,
                taskId,
                R.string.title_zigzag_interior_complete,
                2131165446,
                2131165445);
    }
}
