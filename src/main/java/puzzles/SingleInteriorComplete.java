package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleInteriorComplete extends VariantInfo {

    /**
     * Forwards the given level and task ID with this variant's key and title.
     */
    public SingleInteriorComplete(int level, int taskId) {
        super(
                "single_interior_complete",
                level,
                taskId,
                R.string.title_single_interior_complete,
                2131165406,
                2131165405);
    }
}
