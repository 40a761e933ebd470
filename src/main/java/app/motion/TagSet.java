package app.motion;

import java.util.ArrayList;

import debug.Assertions;

public class TagSet {
    /** The names to be assigned. */
    private ArrayList<String> names;

    /** The selected name. */
    private String primary;

    /** The fallback name. */
    private String fallback;

    /**
     * Returns the list of names to be assigned.
     *
     * @return ArrayList of names.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * Resolves the current name, falling back to the fallback name if the primary is not valid.
     *
     * @return The current name, or null if neither is valid.
     */
    public String resolve() {
        // The primary wins only while it is still among names. Otherwise the fallback is checked
        // the same way. Matching ignores case, but the stored value is returned.
        if (containsIgnoreCase(primary)) {
            return primary;
        }
        if (containsIgnoreCase(fallback)) {
            return fallback;
        }
        return null;
    }

    /**
     * Checks if a primary name is set.
     *
     * @return True if the primary name is not empty.
     */
    public boolean hasPrimary() {
        // An empty string means no primary, which is the state clearPrimary sets.
        return !primary.isEmpty();
    }

    /**
     * Predicate that returns true if the names contain the given value (case-insensitive).
     *
     * @param value Value to search for.
     * @return True if found (case-insensitive).
     */
    public boolean containsIgnoreCase(String value) {
        for (String name : names) {
            // value must not be null, because equalsIgnoreCase is called on it.
            if (value.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** Clears the current primary name. */
    public void clearPrimary() {
        primary = "";
    }

    /**
     * Sets the primary to the given value.
     *
     * @param value The value to set.
     */
    public void setPrimary(String value) {
        // Only a name already in names may become primary. The check ignores case, so the stored
        // casing can differ.
        if (!containsIgnoreCase(value)) {
            Assertions.fail();
        }
        primary = value;
    }
}
