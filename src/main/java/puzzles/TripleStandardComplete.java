package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleStandardComplete extends VariantInfo {

    public TripleStandardComplete(int level, int taskId) {
        // Passes the fixed variant key and title along with the caller's level and task.
        super(
                "triple_standard_complete",
                level,
                taskId,
                R.string.title_triple_standard_complete,
                2131165422,
                2131165421);
    }
}
