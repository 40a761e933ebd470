package presets;

import app.map.NameSet;

/**
 * Name set "diagonal_complete"; its five entries pair each shape with this suffix.
 */
public class DiagonalCompletePreset extends NameSet {
    public DiagonalCompletePreset() {
        super("diagonal_complete", new String[] {
            "single_diagonal_complete",
            "double_diagonal_complete",
            "triple_diagonal_complete",
            "zigzag_diagonal_complete",
            "flower_diagonal_complete",
        } );
    }
}
