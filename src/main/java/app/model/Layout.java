/*
 * Holds a count and two lists of int columns, named groupsOfCell and cellsOfGroup.
 */
package app.model;

import java.util.ArrayList;

public class Layout {
    public int count;
    public final ArrayList<IntColumn> groupsOfCell = new ArrayList<>();
    public final ArrayList<IntColumn> cellsOfGroup = new ArrayList<>();
}
