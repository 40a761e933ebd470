package app.map;

import java.util.HashSet;
import debug.Assertions;

/**
 * a named set of unique names
 */
public
class NameSet {

    /** the name of the set */
    public final String name;

    /** the names, by index */
    public final String[] names;

    /** a set for fast lookup */
    private final HashSet<String> lookup;

    /** construct a name set */
    public
    NameSet(String name, String[] names) {
        super();
        this.name = name;
        this.names = names;
        this.lookup = new HashSet<String>();
        // Duplicates are exact, case-sensitive matches. The array is kept as given, but lookup is
        // built once here, so later edits to names are not seen by contains.
        for (String s: this.names) {
            if (lookup.contains(s)) {
                Assertions.fail(); // duplicate mapping for one or more entries
            }
            lookup.add(s);
        }
    }

    /** return true if this string is contained within the set */
    public
    boolean contains(String s) {
        return lookup.contains(s);
    }

}
