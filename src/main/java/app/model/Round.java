/*
 * Four fixed Vector3d points and a selected index that starts at -1.
 */
package app.model;

import graphics.Vector3d;

public class Round {
    public final Vector3d start = new Vector3d();
    public final Vector3d end = new Vector3d();
    public final Vector3d center = new Vector3d();
    public final Vector3d rest = new Vector3d();
    public int selected = -1;
}
