/*
 * A Caption plus a mutable list of Tally entries.
 */
package app.model;

import java.util.ArrayList;

public class Summary {
    public final Caption caption = new Caption();
    public final ArrayList<Tally> entries = new ArrayList<>();
}
