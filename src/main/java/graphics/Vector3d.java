/*
 * Mutable 3-D vector used both as point and as direction; every constructor and setter overwrites
 * all three components.
 */
package graphics;

/**
 * A 3-D vector or point.
 */
public class Vector3d {
    public double x;
    public double y;
    public double z;

    public Vector3d() {
        reset();
    }

    public Vector3d(double x, double y, double z) {
        set(x, y, z);
    }

    public Vector3d(Vector3d src) {
        // Copies the components, so later changes to src do not reach this vector.
        copyFrom(src);
    }

    public void reset() {
        x = 0.0;
        y = 0.0;
        z = 0.0;
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(Vector3d src) {
        x = src.x;
        y = src.y;
        z = src.z;
    }
}
