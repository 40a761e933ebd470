/*
 * Static 3-D vector arithmetic that writes results into a vector the caller supplies instead of
 * allocating.
 */
package graphics;

/**
 * Vector arithmetic on Vector3d.
 */
public class VectorMath {

    public static double dot(Vector3d a, Vector3d b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static double norm(Vector3d v) {
        return Math.sqrt(dot(v, v));
    }

    public static boolean isNonZero(Vector3d v) {
        // Exact test: any component other than 0.0 counts, however tiny.
        return v.x != 0.0 || v.y != 0.0 || v.z != 0.0;
    }

    /** out = a * wa + b * wb; out may be a or b. */
    public static void combine(Vector3d out, Vector3d a, double wa, Vector3d b, double wb) {
        // All three components are computed before set, which is why out may alias an input.
        out.set(a.x * wa + b.x * wb, a.y * wa + b.y * wb, a.z * wa + b.z * wb);
    }

    /** out = a * wa + b * wb + c * wc; out may be any of them. */
    public static void combine3(Vector3d out, Vector3d a, double wa, Vector3d b, double wb, Vector3d c, double wc) {
        out.set(a.x * wa + b.x * wb + c.x * wc,
                a.y * wa + b.y * wb + c.y * wc,
                a.z * wa + b.z * wb + c.z * wc);
    }

    /**
     * Sets out to the segment from a to b: origin a, direction b - a, so t = 0.5 gives their
     * midpoint.
     */
    public static void midpoint(Ray out, Vector3d a, Vector3d b) {
        out.origin.copyFrom(a);
        // Example: a (0,0,0), b (2,4,0) give direction (2,4,0), so t = 0.5 is (1,2,0) and t = 1
        // reaches b.
        combine(out.direction, b, 1.0, a, -1.0);
    }
}
