package app.motion;

import java.util.HashMap;

import geometry.RgbaColor;

public class StateMap {
    /** Map of blackboard entries. */
    public final HashMap<String, RgbaColor> entries;

    /** Constructs the state map. */
    public StateMap() {
        entries = new HashMap<String, RgbaColor>();
    }

    /** Removes all keys in this map. */
    public void clear() {
        entries.clear();
    }

    /**
     * Puts a copy of the given color under the given key in this map.
     */
    public void put(String key, RgbaColor color) {
        // Stores a copy, so later changes to the caller's color do not show in the map.
        entries.put(key, new RgbaColor(color));
    }

    /**
     * Copy all values from another state map.
     *
     * @param src Source map to copy from.
     */
    public void copyFrom(StateMap src) {
        // Replaces every entry. Unlike put, the color objects are shared with src rather than
        // copied.
        entries.clear();
        entries.putAll(src.entries);
    }
}
