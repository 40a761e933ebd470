/*
 * Mutable pick result holding flags, the ray parameter and several vectors; reset and copyFrom
 * keep the vector objects and only change their values.
 */
package graphics;

/**
 * The result of a pick: whether something was hit, at which ray parameter and where.
 */
public class Hit {
    public boolean hit;
    /** Ray parameter of the hit, 0 at the ray's origin and 1 at its end. */
    public double distance;
    public boolean enabled;
    /** The hit point, relative to the centre of the shape that was hit. */
    public final Vector3d point = new Vector3d();
    public final Vector3d target = new Vector3d();
    public final Vector3d origin = new Vector3d();
    public final Vector3d direction = new Vector3d();
    /** Where the hit shape sits in the scene. */
    public final Vector3d position = new Vector3d();

    public Hit() {
        // Starts as a miss with every vector at zero.
        reset();
    }

    public void reset() {
        hit = false;
        distance = 0.0;
        enabled = false;
        point.reset();
        target.reset();
        origin.reset();
        direction.reset();
        position.reset();
    }

    /**
     * Values go into this object's own final vectors, so the two Hits share no Vector3d
     * afterwards.
     */
    public void copyFrom(Hit src) {
        hit = src.hit;
        distance = src.distance;
        enabled = src.enabled;
        point.copyFrom(src.point);
        target.copyFrom(src.target);
        origin.copyFrom(src.origin);
        direction.copyFrom(src.direction);
        position.copyFrom(src.position);
    }
}
