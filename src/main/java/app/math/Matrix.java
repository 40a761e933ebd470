/*
 * Holds sixteen floats, set to the identity on construction and by reset.
 */
package app.math;

/**
 * A 4x4 float matrix in the layout of android.opengl.Matrix, values[col * 4 + row].
 */
public class Matrix {
    public final float[] values = new float[16];

    /** Constructs an identity matrix. */
    public Matrix() {
        reset();
    }

    /** Loads the identity. */
    public void reset() {
        for (int i = 0; i < 16; i++) {
            // i % 5 is 0 for 0, 5, 10 and 15, the diagonal slots.
            values[i] = (i % 5 == 0) ? 1.0f : 0.0f;
        }
    }
}
