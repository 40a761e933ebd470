/*
 * Pick-ray tests built on VectorMath that borrow scratch vectors from the pool and return them
 * before each method ends. boundsDistance measures how far a shape's position lies from a ray, and
 * intersect finds where a ray meets a shape's plane. withinMin, withinMax and hitsAny then test
 * the hit point, relative to the shape centre, against a radius or a polygon.
 */
package graphics;

import java.util.ArrayList;

import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Ray tests for picking. A swept shape is a flat polygon: the sweep runs from a point off the
 * polygon along an axis and ends at the polygon's centre, where the axis is its normal.
 */
public class Geometry {

    /** Distance from the point the position moves the origin to, to the ray's line. */
    public static double boundsDistance(Ray ray, Matrix4d position, PoolRegistry pool) {
        // The scratch vector is released at the end, so it must not escape the method.
        PoolItem<Vector3d> item = pool.vectorPool.acquire();
        Vector3d offset = item.get();
        position.setPoint(offset);
        // offset becomes the vector from the ray's origin to the position point.
        VectorMath.combine(offset, offset, 1.0, ray.origin, -1.0);
        double length = VectorMath.dot(ray.direction, ray.direction);
        // Removes the part along the direction, leaving the perpendicular offset; a zero direction
        // skips this and gives the plain distance. Example: origin (0,0,0), direction (1,0,0),
        // point (2,3,0): (2,3,0) minus 2 times (1,0,0) is (0,3,0), distance 3.
        if (length > 0.0) {
            VectorMath.combine(offset, offset, 1.0, ray.direction, -VectorMath.dot(offset, ray.direction) / length);
        }
        double result = VectorMath.norm(offset);
        pool.vectorPool.release(item);
        return result;
    }

    /**
     * Intersects the ray with the plane through base + axis whose normal is axis. On a hit,
     * distance is the ray parameter and point the hit relative to base + axis. A ray parallel to
     * the plane misses.
     */
    public static void intersect(Hit hit, Ray ray, Vector3d axis, Vector3d base, PoolRegistry pool) {
        // Reset first so a miss leaves hit false and every field zero.
        hit.reset();
        double along = VectorMath.dot(ray.direction, axis);
        // A direction perpendicular to the axis never meets the plane; returning here also avoids
        // dividing by zero.
        if (along == 0.0) {
            return;
        }
        PoolItem<Vector3d> item = pool.vectorPool.acquire();
        Vector3d centre = item.get();
        VectorMath.combine(centre, base, 1.0, axis, 1.0);
        // Solves dot(origin + t * direction, axis) = dot(centre, axis). Example: axis (0,0,1),
        // base and origin 0, direction (0,0,2): centre (0,0,1), along 2, t = 0.5.
        double t = (VectorMath.dot(centre, axis) - VectorMath.dot(ray.origin, axis)) / along;
        // t is not limited to 0..1, so a plane behind the origin still reports a hit with a
        // negative distance.
        hit.hit = true;
        hit.distance = t;
        // point = origin + t * direction - centre; in the example that is (0,0,1) - (0,0,1) = 0.
        VectorMath.combine3(hit.point, ray.origin, 1.0, ray.direction, t, centre, -1.0);
        pool.vectorPool.release(item);
    }

    /** True when the point lies less than limit from the axis line through the origin. */
    public static boolean withinMin(Vector3d point, Vector3d axis, double limit) {
        // Strict: a point exactly limit away is outside here but inside for withinMax.
        return offAxis(point, axis) < limit;
    }

    /** True when the point lies no more than limit from the axis line through the origin. */
    public static boolean withinMax(Vector3d point, Vector3d axis, double limit) {
        return offAxis(point, axis) <= limit;
    }

    private static double offAxis(Vector3d point, Vector3d axis) {
        double length = VectorMath.dot(axis, axis);
        double squared = VectorMath.dot(point, point);
        if (length > 0.0) {
            double along = VectorMath.dot(point, axis);
            // Takes away the squared part along the axis: point (3,0,4) with axis (0,0,2) gives 25
            // - 8 * 8 / 4 = 9, distance 3. A zero axis leaves the full length.
            squared -= along * along / length;
        }
        // Rounding can leave the difference slightly below zero; the clamp keeps sqrt from
        // returning NaN.
        return Math.sqrt(Math.max(0.0, squared));
    }

    /**
     * True when the point, seen along the axis, lies in one of the triangles the polygon's
     * consecutive corners make with the origin. The corners are taken around the origin, as
     * Triangulator leaves them, so the triangles together cover the polygon.
     */
    public static boolean hitsAny(Vector3d point, Vector3d axis, ArrayList<Vector3d> polygon, PoolRegistry pool) {
        // An empty polygon never hits; with one corner a equals b, turn is zero and it is skipped.
        int count = polygon.size();
        for (int i = 0; i < count; i++) {
            Vector3d a = polygon.get(i);
            Vector3d b = polygon.get((i + 1) % count);
            double turn = turn(a, b, axis);
            // An edge whose corners line up with the origin makes no triangle.
            if (turn == 0.0) {
                continue;
            }
            // Inside (edges included) when the point is on the same side of all three edges.
            double side0 = turn(a, point, axis) * turn;
            double side1 = turn(point, b, axis) * turn;
            // The three sub-areas sum to the whole, so this is twice the signed area of (point, a,
            // b) without another cross product.
            double side2 = (turn(a, b, axis) - turn(a, point, axis) - turn(point, b, axis)) * turn;
            if (side0 >= 0.0 && side1 >= 0.0 && side2 >= 0.0) {
                return true;
            }
        }
        return false;
    }

    /** (a x b) . axis: twice the signed area of the triangle (origin, a, b) seen along the axis. */
    private static double turn(Vector3d a, Vector3d b, Vector3d axis) {
        // Example: a (1,0,0), b (0,1,0) and axis (0,0,1) give 1; swapping a and b gives -1.
        return (a.y * b.z - a.z * b.y) * axis.x + (a.z * b.x - a.x * b.z) * axis.y + (a.x * b.y - a.y * b.x) * axis.z;
    }
}
