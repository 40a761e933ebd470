package puzzles;

import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

public class ZigzagStandardMoreless extends VariantInfo {

    public ZigzagStandardMoreless(int level, int taskId) {
        // Registers this variant's key and title string for the given level and task.
        super(
                "zigzag_standard_moreless",
                level,
                taskId,
                R.string.title_zigzag_standard_moreless,
                2131165450,
                2131165449);
    }
}
