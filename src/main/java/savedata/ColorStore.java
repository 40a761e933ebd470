/*
 * Saved list of named colors that rebuilds a Blackboard's current entries, or is rebuilt from
 * them. Each KeyedEntry owns its own RgbaColor, and entries are added in the order the current
 * entries are iterated.
 */
package savedata;

import java.util.ArrayList;

import debug.Assertions;
import app.motion.Blackboard;

public class ColorStore {
    public final ArrayList<KeyedEntry> colors = new ArrayList<KeyedEntry>();
    public void writeTo(final Blackboard blackboard) {
        // The blackboard is cleared first, so names missing from this list are not left over from
        // before.
        blackboard.clear();
        for (final var entry : colors) {
            blackboard.current.entries.put(entry.name, entry.value);
        }
    }
    /**
     * Each color is copied into the entry's own RgbaColor. Afterwards the list must hold exactly as
     * many entries as the map.
     */
    public void readFrom(final Blackboard blackboard) {
        colors.clear();
        
        var current = blackboard.current.entries;
        
        // The size is read once before the loop, and the check after the loop compares the list
        // against it.
        var size = current.size();
        colors.ensureCapacity(size);
        for (final var entry : current.entrySet()) {
            var colorName = entry.getKey();
            var color = entry.getValue();
            
            var colorEntry = new KeyedEntry();
            colorEntry.name = colorName;
            colorEntry.value.set(color);
            colors.add(colorEntry);
        }
        if (colors.size() != size) {
            Assertions.fail();
        }
    }
}
