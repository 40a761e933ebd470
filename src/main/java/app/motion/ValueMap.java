package app.motion;

import java.util.HashMap;
import java.util.Map;

public class ValueMap {
    /** Map of target entries. */
    public final HashMap<String, TagSet> map;

    /** Constructs a new ValueMap. */
    public ValueMap() {
        map = new HashMap<String, TagSet>();
    }

    /** Clears the primary name of every entry. */
    public void resetAll() {
        // Each entry's primary becomes empty, while its names stay.
        for (Map.Entry<String, TagSet> entry: map.entrySet()) {
            entry.getValue().clearPrimary();
        }
    }

    /**
     * Copy all entries from another value map.
     *
     * @param src Source map to copy from.
     */
    public void copyFrom(ValueMap src) {
        // Entries share the same TagSet objects with src, so resetAll on either map clears
        // primaries in both.
        map.clear();
        for (Map.Entry<String, TagSet> entry: src.map.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
    }
}
