package app.math;

import graphics.MatrixStack;

/**
 * Copies between the float matrices handed to GL and the double matrices of the scene.
 */
public class MatrixUtils {

    public static void loadMatrix(MatrixStack out, Matrix src) {
        for (int i = 0; i < 16; i++) {
            out.values[i] = src.values[i];
        }
    }

    public static void apply(Matrix out, MatrixStack src) {
        for (int i = 0; i < 16; i++) {
            out.values[i] = (float) src.values[i];
        }
    }
}
