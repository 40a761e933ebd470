package graphics;

import mesh.pool.PoolRegistry;
import render.ChartData;

/**
 * Matrices built from a camera.
 */
public class Matrices {

    /** Loads the orientation the lens looks from. */
    public static void fromLens(MatrixStack out, ChartData lens, PoolRegistry pool) {
        Transforms.copy(out, lens.orientation, pool);
    }
}
