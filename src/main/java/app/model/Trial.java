/*
 * A base int column plus lists of further columns and of labelled groups.
 */
package app.model;

import java.util.ArrayList;

public class Trial {
    public final IntColumn base = new IntColumn();
    public final ArrayList<IntColumn> list = new ArrayList<>();
    public final ArrayList<Group> groups = new ArrayList<>();
}
