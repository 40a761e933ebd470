package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class CarpetStandardMoreless extends VariantInfo {

    /**
     * Builds the catalog entry from the variant key, title, size and level.
     */
    public CarpetStandardMoreless(int size, int level) {
        super(
                "carpet_standard_moreless",
                size,
                level,
                R.string.title_carpet_standard_moreless,
                2131165329,
                2131165328);
    }
}
