/*
 * Copies all sixteen entries in index order, so both matrices keep the same column-major layout.
 */
package app.math;

import graphics.Matrix4d;

/**
 * Copies between the float matrices handed to GL and the double matrices of the scene.
 */
public class MatrixUtils {

    public static void loadMatrix(Matrix4d out, Matrix src) {
        for (int i = 0; i < 16; i++) {
            out.values[i] = src.values[i];
        }
    }

    public static void apply(Matrix out, Matrix4d src) {
        for (int i = 0; i < 16; i++) {
            // The cast to float keeps only float precision.
            out.values[i] = (float) src.values[i];
        }
    }
}
