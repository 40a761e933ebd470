package presets;

import app.map.NameSet;

/**
 * Name set "standard_complete"; six entries, including carpet, which the diagonal and interior
 * sets lack.
 */
public class StandardCompletePreset extends NameSet {
    public StandardCompletePreset() {
        super("standard_complete", new String[] {
            "single_standard_complete",
            "double_standard_complete",
            "triple_standard_complete",
            "zigzag_standard_complete",
            "flower_standard_complete",
            "carpet_standard_complete",
        } );
    }
}
