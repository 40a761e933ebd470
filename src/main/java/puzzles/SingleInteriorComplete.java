package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class SingleInteriorComplete extends VariantInfo {

    /**
     * Forwards the given size and level with this variant's key and title.
     */
    public SingleInteriorComplete(int size, int level) {
        super(
                "single_interior_complete",
                size,
                level,
                R.string.title_single_interior_complete,
                2131165406,
                2131165405);
    }
}
