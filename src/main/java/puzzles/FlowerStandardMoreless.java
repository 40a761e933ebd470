package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class FlowerStandardMoreless extends VariantInfo {

    /**
     * Builds the catalog entry from the variant key, title, size and level.
     */
    public FlowerStandardMoreless(int size, int level) {
        super(
                "flower_standard_moreless",
                size,
                level,
                R.string.title_flower_standard_moreless,
                2131165359,
                2131165358);
    }
}
