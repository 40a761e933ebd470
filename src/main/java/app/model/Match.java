/*
 * Three fixed Vector3d points, a list of further vectors, and a selected index that starts at -1.
 */
package app.model;

import graphics.Vector3d;

import java.util.ArrayList;

public class Match {
    public final Vector3d start = new Vector3d();
    public final Vector3d end = new Vector3d();
    public final Vector3d center = new Vector3d();
    public final ArrayList<Vector3d> spans = new ArrayList<>();
    public int selected = -1;
}
