package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class CarpetStandardMoreless extends VariantInfo {

    /**
     * Builds the catalog entry from the variant key, title, level and task ID.
     */
    public CarpetStandardMoreless(int level, int taskId) {
        super(
                "carpet_standard_moreless",
                level,
                taskId,
                R.string.title_carpet_standard_moreless,
                2131165329,
                2131165328);
    }
}
