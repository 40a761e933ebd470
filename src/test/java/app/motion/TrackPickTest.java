/*
 * Builds a unit-square cell outline, triangulates it into a Sweeper and binds it to a Track under
 * a translation to (3, 4). Rays parallel to z are then cast through resolve to see which points
 * hit. pick builds each ray from two end points that differ only in z and resolves it with an
 * identity matrix and the shared pool.
 */
package app.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graphics.Hit;
import graphics.Vector3d;
import graphics.Matrix4d;
import graphics.Ray;
import graphics.VectorMath;
import mesh.pool.PoolRegistry;
import org.junit.Test;
import triangulation.Outline;
import triangulation.Triangulator;

/**
 * Touch picking: a ray from the eye side meets a cell's polygon, as the board builders set it up.
 */
public class TrackPickTest {

    private final PoolRegistry pool = new PoolRegistry();

    private Hit pick(Track track, double x, double y, double fromZ, double toZ) {
        Ray ray = new Ray();
        // Both points share x and y, so every ray runs parallel to z; the order of fromZ and toZ
        // sets the side the ray comes from.
        VectorMath.midpoint(ray, new Vector3d(x, y, fromZ), new Vector3d(x, y, toZ));
        Hit hit = new Hit();
        track.resolve(hit, ray, new Matrix4d(), pool);
        return hit;
    }

    @Test
    public void rayPicksTheCellItCrosses() {
        // A unit square cell at (3, 4), its corners relative to its centre, counter-clockwise
        // seen from the eye (+z).
        Outline outline = new Outline();
        outline.points.add(new Vector3d(-0.5, -0.5, 0.0));
        outline.points.add(new Vector3d(0.5, -0.5, 0.0));
        outline.points.add(new Vector3d(0.5, 0.5, 0.0));
        outline.points.add(new Vector3d(-0.5, 0.5, 0.0));
        Sweeper sweeper = new Sweeper();
        Triangulator.triangulate(sweeper, outline, pool);
        Matrix4d cell = new Matrix4d();
        cell.translate(3.0, 4.0, 0.0);
        Track track = new Track();
        track.costLimit = 10.0;
        track.addBinding(cell, new Binding(sweeper, true, true, null, null, null));

        Hit centre = pick(track, 3.2, 4.1, 10.0, -10.0);
        assertTrue(centre.hit);
        // The plane z = 0 lies halfway along the ray from z = 10 to z = -10, so a distance of 0.5
        // is a fraction of the ray, not the 10 units travelled.
        assertEquals(0.5, centre.distance, 1e-9);
        // Inside a corner, past the inscribed circle: decided by the polygon.
        assertTrue(pick(track, 3.45, 4.45, 10.0, -10.0).hit);
        // Off an edge but inside the circumscribed circle, off the cell, and from behind.
        assertFalse(pick(track, 3.55, 4.0, 10.0, -10.0).hit);
        // The point (5, 5) lies 2 and 1 units from the centre (3, 4), well clear of the half-unit
        // square.
        assertFalse(pick(track, 5.0, 5.0, 10.0, -10.0).hit);
        // Swapped ends put the eye below the cell, where the corners wind clockwise, and that pick
        // must miss.
        assertFalse(pick(track, 3.2, 4.1, -10.0, 10.0).hit);
    }
}
