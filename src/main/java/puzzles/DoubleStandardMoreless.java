package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleStandardMoreless extends VariantInfo {

    /**
     * Forwards the given level and task ID with this variant's key and title.
     */
    public DoubleStandardMoreless(int level, int taskId) {
        super(
                "double_standard_moreless",
                level,
                taskId,
                R.string.title_double_standard_moreless,
                2131165347,
                2131165346);
    }
}
