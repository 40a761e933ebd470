/*
 * Builds a matrix from a camera's orientation.
 */
package graphics;

import mesh.pool.PoolRegistry;
import render.ChartData;

/**
 * Matrices built from a camera.
 */
public class Matrices {

    /** Loads the orientation the lens looks from. */
    public static void fromLens(Matrix4d out, ChartData lens, PoolRegistry pool) {
        // A plain copy, so later changes to the lens do not reach out.
        Transforms.copy(out, lens.orientation, pool);
    }
}
