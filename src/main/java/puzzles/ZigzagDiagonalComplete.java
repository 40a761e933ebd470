package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagDiagonalComplete extends VariantInfo {
    public ZigzagDiagonalComplete(int level, int taskId) {
        // The variant key and title are fixed here. The level and task come from the caller.
        super(
                "zigzag_diagonal_complete",
                level,
                taskId,
                R.string.title_zigzag_diagonal_complete,
                2131165444,
                2131165443);
    }
}
