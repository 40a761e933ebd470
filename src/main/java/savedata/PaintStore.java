package savedata;

import java.util.ArrayList;

import debug.Assertions;
import app.motion.ValueMap;

public class PaintStore {
    public final ArrayList<NamedStrings> entries = new ArrayList<NamedStrings>();
    /**
     * Resets paints, then applies entries by name. Names unknown to the map are skipped, and an
     * empty value clears the primary instead of setting it.
     */
    public void applyTo(final ValueMap paints) {
        paints.resetAll();
        
        final var nameSet = paints.map;
        
        for (final var entry : entries) {
            if (!nameSet.containsKey(entry.name)) {
                continue;
            }
            if (entry.value.isEmpty()) {
                // clear primary
                nameSet.get(entry.name).clearPrimary();
            } else {
                nameSet.get(entry.name).setPrimary(entry.value);
            }
        }
    }
    /**
     * Stores each value's resolved string; the entry count must equal the map size read up front.
     */
    public void readFrom(final ValueMap paints) {
        // read from paints one by one
        entries.clear();
        var size = paints.map.size();
        entries.ensureCapacity(size);
        for (final var entry : paints.map.entrySet()) {
            var colorName = entry.getKey();
            var colorValue = entry.getValue().resolve();
            
            var store = new NamedStrings();
            store.name = colorName;
            store.value = colorValue;
            entries.add(store);
        }
        if (entries.size() != size) {
            Assertions.fail();
        }
    }
}
