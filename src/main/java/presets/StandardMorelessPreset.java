package presets;

import app.map.NameSet;

/**
 * Name set "standard_moreless"; the same six shapes as standard_complete, with the moreless
 * suffix.
 */
public class StandardMorelessPreset extends NameSet {
    public StandardMorelessPreset() {
        super("standard_moreless", new String[] {
            "single_standard_moreless",
            "double_standard_moreless",
            "triple_standard_moreless",
            "zigzag_standard_moreless",
            "flower_standard_moreless",
            "carpet_standard_moreless",
        } );
    }
}
