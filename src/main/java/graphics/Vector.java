/*
 * Mutable 2-D vector with reset to the origin and an in-place set.
 */
package graphics;

/**
 * A 2-D vector or point.
 */
public class Vector {
    public double x;
    public double y;

    public Vector() {
        reset();
    }

    public void reset() {
        x = 0.0;
        y = 0.0;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
