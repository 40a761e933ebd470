package presets;

import app.map.NameSet;

/**
 * Name set "interior_complete"; its five entries pair each shape with this suffix.
 */
public class InteriorCompletePreset extends NameSet {
    public InteriorCompletePreset() {
        super("interior_complete", new String[] {
            "single_interior_complete",
            "double_interior_complete",
            "triple_interior_complete",
            "zigzag_interior_complete",
            "flower_interior_complete",
        } );
    }
}
