package savedata;

import java.util.ArrayList;

import debug.Assertions;
import app.motion.Blackboard;

public class ColorStore {
    public final ArrayList<KeyedEntry> colors = new ArrayList<KeyedEntry>();
    /**
     * Clears the blackboard first. Entries with a repeated name overwrite earlier ones, and the
     * last one is kept.
     */
    public void writeTo(final Blackboard counters) {
        counters.clear();
        for (final var entry : colors) {
            counters.current.entries.put(entry.name, entry.value);
        }
    }
    /**
     * Each color is copied into the entry's own RgbaColor. Afterwards the list must hold exactly as
     * many entries as the map.
     */
    public void readFrom(final Blackboard counters) {
        colors.clear();
        
        var current = counters.current.entries;
        
        var size = current.size();
        colors.ensureCapacity(size);
        for (final var entry : current.entrySet()) {
            var counterName = entry.getKey();
            var counterColor = entry.getValue();
            
            var colorEntry = new KeyedEntry();
            colorEntry.name = counterName;
            colorEntry.value.set(counterColor);
            colors.add(colorEntry);
        }
        if (colors.size() != size) {
            Assertions.fail();
        }
    }
}
