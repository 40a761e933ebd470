package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class TripleStandardMoreless extends VariantInfo {

    public TripleStandardMoreless(int size, int level) {
        // Forwards the given size and level with this variant's key and title.
        super(
                "triple_standard_moreless",
                size,
                level,
                R.string.title_triple_standard_moreless,
                2131165424,
                2131165423);
    }
}
