/*
 * Holds a list of Range values and a list of ComparisonGroup hints.
 */
package app.model;

import java.util.ArrayList;

public class Stage {
    public final ArrayList<Range> ranges = new ArrayList<>();
    public final ArrayList<ComparisonGroup> hints = new ArrayList<>();
}
