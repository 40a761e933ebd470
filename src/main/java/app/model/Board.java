/*
 * Holds a board's Span sections and its Measurement cells in mutable lists.
 */
package app.model;

import java.util.ArrayList;

public class Board {
    public final ArrayList<Span> sections = new ArrayList<>();
    public final ArrayList<Measurement> cells = new ArrayList<>();
}
