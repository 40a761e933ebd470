package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagStandardComplete extends VariantInfo {

    public ZigzagStandardComplete(int size, int level) {
        // Catalog entry for this variant: a fixed key and title, plus the caller's size and level.
        super(
                "zigzag_standard_complete",
                size,
                level,
                R.string.title_zigzag_standard_complete,
                2131165448,
                2131165447);
    }
}
