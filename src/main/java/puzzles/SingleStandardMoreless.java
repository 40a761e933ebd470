package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleStandardMoreless extends VariantInfo {

    /**
     * Catalog entry for this variant: a fixed key and title, plus the caller's size and level.
     */
    public SingleStandardMoreless(int size, int level) {
        super(
                "single_standard_moreless",
                size,
                level,
                R.string.title_single_standard_moreless,
                2131165410,
                2131165409);
    }
}
