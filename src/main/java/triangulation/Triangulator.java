/*
 * Fills a sweeper from an outline. The centre and the Newell normal of the corners fix where the
 * sweep starts and which way it runs. The corners are then stored relative to the centre, together
 * with the distance to the nearest edge and to the farthest corner.
 */
package triangulation;

import app.motion.Sweeper;
import debug.Assertions;
import graphics.Vector3d;
import graphics.VectorMath;
import mesh.pool.PoolRegistry;

/**
 * Makes a sweeper that picks a flat polygon, split into the triangles its corners make with its
 * centre.
 */
public class Triangulator {

    /**
     * How far above the polygon the sweep starts. Sweeper takes only rays that run against its
     * start point; set this high above the polygon, that holds for every ray from the side the
     * normal points to.
     */
    private static final double HEIGHT = 100.0;

    /**
     * The sweep runs from HEIGHT above the centre (the corners' mean) down the normal to the
     * centre; the corners are taken relative to the centre, the minimum distance is the
     * centre's distance to the nearest edge and the maximum its distance to the farthest corner.
     * The normal follows the corner order (counter-clockwise seen from its tip).
     */
    public static void triangulate(Sweeper sweeper, Outline outline, PoolRegistry pool) {
        sweeper.reset();
        int count = outline.points.size();
        // Fewer than three corners make no polygon, and their normal below would also be zero.
        if (count < 3) {
            Assertions.fail();
        }
        Vector3d centre = new Vector3d();
        for (Vector3d point : outline.points) {
            VectorMath.combine(centre, centre, 1.0, point, 1.0 / count);
        }
        // Newell's normal, the sum of the edges' cross terms.
        Vector3d normal = new Vector3d();
        for (int i = 0; i < count; i++) {
            Vector3d a = outline.points.get(i);
            Vector3d b = outline.points.get((i + 1) % count);
            // For the unit square (0,0,0),(1,0,0),(1,1,0),(0,1,0), only the z terms are non-zero,
            // summing to 2 (twice the area) along +z.
            normal.x += (a.y - b.y) * (a.z + b.z);
            normal.y += (a.z - b.z) * (a.x + b.x);
            normal.z += (a.x - b.x) * (a.y + b.y);
        }
        double length = VectorMath.norm(normal);
        // A zero length means collinear or coincident corners with no plane to sweep; length is
        // also the divisor below.
        if (length == 0.0) {
            Assertions.fail();
        }
        VectorMath.combine(sweeper.start, centre, 1.0, normal, HEIGHT / length);
        // end is a displacement, not a point: start plus end gives back the centre.
        sweeper.end.set(-normal.x * HEIGHT / length, -normal.y * HEIGHT / length, -normal.z * HEIGHT / length);

        double nearest = Double.POSITIVE_INFINITY;
        double farthest = 0.0;
        for (int i = 0; i < count; i++) {
            Vector3d corner = new Vector3d();
            VectorMath.combine(corner, outline.points.get(i), 1.0, centre, -1.0);
            sweeper.corners.add(corner);
            farthest = Math.max(farthest, VectorMath.norm(corner));
        }
        for (int i = 0; i < count; i++) {
            // For a side-1 square centred on the origin, every edge lies 0.5 away and every corner
            // about 0.707, so min is 0.5 and max 0.707.
            nearest = Math.min(nearest, edgeDistance(sweeper.corners.get(i), sweeper.corners.get((i + 1) % count)));
        }
        sweeper.minDistance = nearest;
        sweeper.maxDistance = farthest;
    }

    /** Distance from the origin to the segment a..b. */
    private static double edgeDistance(Vector3d a, Vector3d b) {
        Vector3d edge = new Vector3d();
        VectorMath.combine(edge, b, 1.0, a, -1.0);
        double length = VectorMath.dot(edge, edge);
        // length is the squared edge length; t projects the origin onto the edge and is clamped to
        // 0..1, and a zero-length edge falls back to a.
        double t = length > 0.0 ? Math.max(0.0, Math.min(1.0, -VectorMath.dot(a, edge) / length)) : 0.0;
        Vector3d closest = new Vector3d();
        VectorMath.combine(closest, a, 1.0, edge, t);
        return VectorMath.norm(closest);
    }
}
