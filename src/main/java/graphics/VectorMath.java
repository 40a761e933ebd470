package graphics;

/**
 * Vector arithmetic on IntRange.
 */
public class VectorMath {

    public static double dot(IntRange a, IntRange b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static double norm(IntRange v) {
        return Math.sqrt(dot(v, v));
    }

    public static boolean isNonZero(IntRange v) {
        return v.x != 0.0 || v.y != 0.0 || v.z != 0.0;
    }

    /** out = a * wa + b * wb; out may be a or b. */
    public static void combine(IntRange out, IntRange a, double wa, IntRange b, double wb) {
        out.set(a.x * wa + b.x * wb, a.y * wa + b.y * wb, a.z * wa + b.z * wb);
    }

    /** out = a * wa + b * wb + c * wc; out may be any of them. */
    public static void combine3(IntRange out, IntRange a, double wa, IntRange b, double wb, IntRange c, double wc) {
        out.set(a.x * wa + b.x * wb + c.x * wc,
                a.y * wa + b.y * wb + c.y * wc,
                a.z * wa + b.z * wb + c.z * wc);
    }

    /**
     * Sets out to the segment from a to b: origin a, direction b - a, so t = 0.5 gives their
     * midpoint.
     */
    public static void midpoint(Ray out, IntRange a, IntRange b) {
        out.origin.copyFrom(a);
        combine(out.direction, b, 1.0, a, -1.0);
    }
}
