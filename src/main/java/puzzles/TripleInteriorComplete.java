package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleInteriorComplete extends VariantInfo {
    public TripleInteriorComplete(int level, int taskId) {
        // Builds the catalog entry from the variant key, title, level and task ID.
        super(
                "triple_interior_complete",
                level,
                taskId,
                R.string.title_triple_interior_complete,
                2131165420,
                2131165419);
    }
}
