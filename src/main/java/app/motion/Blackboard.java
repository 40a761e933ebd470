package app.motion;

import debug.Assertions;
import geometry.RgbaColor;
import graphics.ColorKey;

/**
 * current holds only overrides. A key absent from current reads its value from defaults.
 */
public class Blackboard {
    /** Current state of the blackboard. */
    public final StateMap current;

    /** Default state of the blackboard. */
    public final StateMap defaults;

    /** Constructs a new Blackboard. */
    public Blackboard() {
        current = new StateMap();
        defaults = new StateMap();
    }

    /**
     * Fetches the value of the given key from this blackboard and writes it to the given color.
     * If the key is not found in the blackboard, the default value is used.
     */
    public void fetch(String key, RgbaColor color) {
        if (current.entries.containsKey(key)) {
            color.set(current.entries.get(key));
            return;
        }
        // Every fetched key needs a default, or the assertion fails.
        if (!defaults.entries.containsKey(key)) {
            Assertions.fail();
        }
        color.set(defaults.entries.get(key));
    }

    /**
     * Determines if this blackboard has a value for the given key.
     *
     * @return True if this blackboard has a value for the key.
     */
    public boolean has(String key) {
        // True only for overridden keys. A key that only has a default returns false.
        return current.entries.containsKey(key);
    }

    /** Resets all keys in this blackboard. */
    public void clear() {
        current.clear();
    }

    /**
     * Copy all color values from another blackboard.
     *
     * @param src Source blackboard to copy from.
     */
    public void copyFrom(Blackboard src) {
        // Copies only overrides; defaults stay as they are.
        current.copyFrom(src.current);
    }

    /**
     * Assign the given color to the given key in this blackboard.
     * A color equal to the default removes the key.
     */
    public void write(String key, RgbaColor color) {
        // A key must exist in defaults before it can be written.
        if (!defaults.entries.containsKey(key)) {
            Assertions.fail();
        }
        // Colors are compared by their ColorKey encoding. A color that encodes like the default
        // drops the override instead of storing it.
        if (ColorKey.encode(color) == ColorKey.encode(defaults.entries.get(key))) {
            current.entries.remove(key);
        } else {
            current.put(key, color);
        }
    }

    /**
     * Removes the color with the given key from this blackboard.
     */
    public void remove(String key) {
        current.entries.remove(key);
    }
}
