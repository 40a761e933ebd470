package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleStandardComplete extends VariantInfo {

    /**
     * Passes this variant's key and title, with the given size and level.
     */
    public SingleStandardComplete(int size, int level) {
        super(
                "single_standard_complete",
                size,
                level,
                R.string.title_single_standard_complete,
                2131165408,
                2131165407);
    }
}
