package graphics;

/**
 * A 3-D vector or point.
 */
public class IntRange {
    public double x;
    public double y;
    public double z;

    public IntRange() {
        reset();
    }

    public IntRange(double x, double y, double z) {
        set(x, y, z);
    }

    public IntRange(IntRange src) {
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

    public void copyFrom(IntRange src) {
        x = src.x;
        y = src.y;
        z = src.z;
    }
}
