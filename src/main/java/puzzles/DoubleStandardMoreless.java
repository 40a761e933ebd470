package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class DoubleStandardMoreless extends VariantInfo {

    /**
     * Forwards the given size and level with this variant's key and title.
     */
    public DoubleStandardMoreless(int size, int level) {
        super(
                "double_standard_moreless",
                size,
                level,
                R.string.title_double_standard_moreless,
                2131165347,
                2131165346);
    }
}
