package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerStandardMoreless extends VariantInfo {

    /**
     * Builds the catalog entry from the variant key, title, level and task ID.
     */
    public FlowerStandardMoreless(int level, int taskId) {
        super(
                "flower_standard_moreless",
                level,
                taskId,
                R.string.title_flower_standard_moreless,
                2131165359,
                2131165358);
    }
}
