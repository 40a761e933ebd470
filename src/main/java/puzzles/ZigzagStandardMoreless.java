package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagStandardMoreless extends VariantInfo {

    public ZigzagStandardMoreless(int size, int level) {
        // Registers this variant's key and title string for the given size and level.
        super(
                "zigzag_standard_moreless",
                size,
                level,
                R.string.title_zigzag_standard_moreless,
                2131165450,
                2131165449);
    }
}
