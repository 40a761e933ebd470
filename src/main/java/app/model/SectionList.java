/*
 * Wraps a final, mutable list of ComparisonGroup sections.
 */
package app.model;

import java.util.ArrayList;

public class SectionList {
    public final ArrayList<ComparisonGroup> sections = new ArrayList<>();
}
