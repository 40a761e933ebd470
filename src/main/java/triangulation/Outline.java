package triangulation;

import java.util.ArrayList;

import graphics.IntRange;

/**
 * A flat polygon: its corners in order around it, relative to start, the point where it sits in
 * the scene.
 */
public class Outline {
    public final IntRange start = new IntRange();
    public final ArrayList<IntRange> points = new ArrayList<IntRange>();
}
