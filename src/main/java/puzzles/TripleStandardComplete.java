package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleStandardComplete extends VariantInfo {

    public TripleStandardComplete(int size, int level) {
        // Passes the fixed variant key and title along with the caller's size and level.
        super(
                "triple_standard_complete",
                size,
                level,
                R.string.title_triple_standard_complete,
                2131165422,
                2131165421);
    }
}
