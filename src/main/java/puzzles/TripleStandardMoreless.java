package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleStandardMoreless extends VariantInfo {

    public TripleStandardMoreless(int level, int taskId) {
        // Forwards the given level and task ID with this variant's key and title.
        super(
                "triple_standard_moreless",
                level,
                taskId,
                R.string.title_triple_standard_moreless,
                2131165424,
                2131165423);
    }
}
