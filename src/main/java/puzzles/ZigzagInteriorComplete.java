package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagInteriorComplete extends VariantInfo {

    public ZigzagInteriorComplete(int size, int level) {
        // Passes this variant's key and title, with the given size and level.
        super(
                "zigzag_interior_complete",
                size,
                level,
                R.string.title_zigzag_interior_complete,
                2131165446,
                2131165445);
    }
}
