package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleInteriorComplete extends VariantInfo {
    public TripleInteriorComplete(int size, int level) {
        // Builds the catalog entry from the variant key, title, size and level.
        super(
                "triple_interior_complete",
                size,
                level,
                R.string.title_triple_interior_complete,
                2131165420,
                2131165419);
    }
}
