package app.motion;

import java.util.ArrayList;

import debug.Assertions;
import graphics.Geometry;
import graphics.Hit;
import graphics.Vector3d;
import graphics.Matrix4d;
import graphics.Ray;
import graphics.Transforms;
import graphics.VectorMath;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Tests a ray against this sweeper, with minimum and maximum distance gates and a corner check.
 */
public class Sweeper {
    public final Vector3d start;
    public final Vector3d end;
    public double minDistance;
    public double maxDistance;
    public final ArrayList<Vector3d> corners;

    public Sweeper() {
        start = new Vector3d();
        end = new Vector3d();
        corners = new ArrayList<Vector3d>();
        reset();
    }

    /** Resets this sweeper to default values. */
    public void reset() {
        start.reset();
        end.reset();
        // -1 is the default for both distance limits.
        minDistance = -1;
        maxDistance = -1;
        corners.clear();
    }

    /**
     * Checks if the given ray intersects with this sweeper. If it does, the result is stored in
     * the provided hit object.
     *
     * @param hit Hit object to store the intersection result.
     * @param ray Ray to test for intersection.
     * @param position Position to transform the sweeper.
     * @param pool Shared pool registry for temporary objects.
     */
    public void sweepSegment(Hit hit, Ray ray, Matrix4d position, PoolRegistry pool) {
        hit.reset();

        // Six pooled temporaries are released together at the end, so the method must not return
        // early.
        PoolItem<Matrix4d> localItem = pool.matrixPool.acquire();
        PoolItem<Vector3d> originItem = pool.vectorPool.acquire();
        PoolItem<Vector3d> targetItem = pool.vectorPool.acquire();
        PoolItem<Vector3d> pointItem = pool.vectorPool.acquire();
        PoolItem<Vector3d> offsetItem = pool.vectorPool.acquire();
        PoolItem<Hit> currentItem = pool.strikePool.acquire();
        Matrix4d local = localItem.get();
        Vector3d origin = originItem.get();
        Vector3d target = targetItem.get();
        Vector3d point = pointItem.get();
        Vector3d offset = offsetItem.get();
        Hit current = currentItem.get();

        // The sweep continues only when the transformed start lies behind the ray, meaning its dot
        // product with the direction is negative.
        position.transformPoint(origin, start);
        double ahead = VectorMath.dot(origin, ray.direction);
        boolean accept = ahead < 0.0;
        if (accept) {
            position.transformDirection(target, end);

            // A miss, or a distance outside [0, 1], rejects the candidate. The point is copied
            // only on a hit.
            Geometry.intersect(current, ray, target, origin, pool);
            if (current.hit) {
                point.copyFrom(current.point);
            } else {
                accept = false;
            }
            double dist = current.distance;
            if (dist < 0.0) {
                accept = false;
            }
            if (dist > 1.0) {
                accept = false;
            }
        }
        if (accept) {
            // Inside the minimum distance the hit is recorded at once. Clearing accept then skips
            // the max and corner checks.
            if (Geometry.withinMin(point, target, minDistance)) {
                // Within the minimum distance: record the hit without further checks.
                hit.hit = true;
                hit.distance = current.distance;
                hit.point.copyFrom(point);
                hit.target.copyFrom(target);
                hit.origin.copyFrom(origin);
                hit.direction.copyFrom(ray.direction);
                accept = false;
            }
        }
        if (accept) {
            if (!Geometry.withinMax(point, target, maxDistance)) {
                accept = false;
            }
        }
        if (accept) {
            Transforms.copy(local, position, pool);
            // Reaching the corner test requires at least one corner.
            if (corners.size() <= 0) {
                Assertions.fail();
            }
            local.transformDirection(offset, point);
            // The candidate survives only if the offset lies in the polygon of the corners.
            boolean insidePolygon = Geometry.hitsAny(offset, end, corners, pool);
            if (!insidePolygon) {
                accept = false;
            }
        }
        // Both accepting paths fill the hit with the same fields.
        if (accept) {
            hit.hit = true;
            hit.distance = current.distance;
            hit.point.copyFrom(point);
            hit.target.copyFrom(target);
            hit.origin.copyFrom(origin);
            hit.direction.copyFrom(ray.direction);
        }
        pool.matrixPool.release(localItem);
        pool.vectorPool.release(originItem);
        pool.vectorPool.release(targetItem);
        pool.vectorPool.release(pointItem);
        pool.vectorPool.release(offsetItem);
        pool.strikePool.release(currentItem);
    }
}
