/*
 * A ray as origin plus direction, both final vectors changed in place.
 */
package graphics;

/**
 * The points origin + t * direction. A pick ray runs from the eye side to the far side of the
 * view, t = 0 at the one and t = 1 at the other.
 */
public class Ray {
    public final Vector3d origin = new Vector3d();
    public final Vector3d direction = new Vector3d();
}
