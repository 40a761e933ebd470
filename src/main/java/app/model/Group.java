/*
 * A labelled group that holds a mutable list of integer columns.
 */
package app.model;

import java.util.ArrayList;

public class Group {
    public String label;
    public final ArrayList<IntColumn> items = new ArrayList<>();
}
