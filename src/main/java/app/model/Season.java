/*
 * Groups three mutable lists: Match objects, Round objects and integer columns.
 */
package app.model;

import java.util.ArrayList;

public class Season {
    public final ArrayList<Match> places = new ArrayList<>();
    public final ArrayList<Round> ridges = new ArrayList<>();
    public final ArrayList<IntColumn> cells = new ArrayList<>();
}
