package app.map;

import java.util.ArrayList;
import debug.Assertions;

/**
 * a registry of named ranges
 */
public abstract
class EntryRegistry {

    public static boolean isColorKind(int index) {
        return index == 0;
    }

    public static boolean isPaintKind(int index) {
        return 1 == index;
    }

    /** the registered entries */
    public final ArrayList<Entry> entries;

    /**
     * Starts empty; entries keep the order they were added.
     */
    protected EntryRegistry() {
        this.entries = new ArrayList<>();
    }

    /** add an entry to the registry */
    protected void addEntry(String name,
                            int min,
                            int max) {
        // Names are compared ignoring case, so "Speed" and "speed" count as duplicates. Every
        // entry is stored with offset 0.
        for (Entry entry : entries) {
            if (entry.name.equalsIgnoreCase(name)) {
                Assertions.fail(); // duplicate
            }
        }
        entries.add(new Entry(name, 0, min, max));
    }

    /** an entry associates variable name with an offset and range */
    public static
    class Entry {
        /** the name of the variable */
        public final String name;
        /** the value offset */
        public final int offset;
        /** the minimum value */
        public final int min;
        /** the maximum value */
        public final int max;
        /** construct a new EntryRegistry entry with the given name and values */
        public Entry(String name, int offset, int min, int max) {
            super();
            this.name = name;
            this.offset = offset;
            this.min = min;
            this.max = max;
        }
    }

}
