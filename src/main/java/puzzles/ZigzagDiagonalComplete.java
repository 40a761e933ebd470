package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagDiagonalComplete extends VariantInfo {
    public ZigzagDiagonalComplete(int size, int level) {
        // The variant key and title are fixed here. The size and level come from the caller.
        super(
                "zigzag_diagonal_complete",
                size,
                level,
                R.string.title_zigzag_diagonal_complete,
                2131165444,
                2131165443);
    }
}
