/*
 * A named list of Comparison parts. The list reference is final, so callers fill it in place.
 */
package app.model;

import java.util.ArrayList;

public class ComparisonGroup {
    public String name;
    public final ArrayList<Comparison> parts = new ArrayList<>();
}
