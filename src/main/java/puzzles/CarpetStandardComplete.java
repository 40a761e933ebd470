package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class CarpetStandardComplete extends VariantInfo {

    /**
     * Passes this variant's key and title, with the given size and level.
     */
    public CarpetStandardComplete(int size, int level) {
        super(
                "carpet_standard_complete",
                size,
                level,
                R.string.title_carpet_standard_complete,
                2131165327,
                2131165326);
    }
}
