/*
 * Holds a polygon as a start point and a list of corners, both changed in place; Triangulator
 * reads only the corners.
 */
package triangulation;

import java.util.ArrayList;

import graphics.Vector3d;

/**
 * A flat polygon: its corners in order around it, relative to start, the point where it sits in
 * the scene.
 */
public class Outline {
    public final Vector3d start = new Vector3d();
    public final ArrayList<Vector3d> points = new ArrayList<Vector3d>();
}
