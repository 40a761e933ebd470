/*
 * Matrix helpers that work in place on Matrix4d objects the caller owns.
 */
package graphics;

import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Matrix copy and product.
 */
public class Transforms {

    public static void copy(Matrix4d out, Matrix4d src, PoolRegistry pool) {
        // pool is not used; the 16 values are copied straight across.
        System.arraycopy(src.values, 0, out.values, 0, 16);
    }

    /** out = a * b; out may be a or b. */
    public static void multiply(Matrix4d out, Matrix4d a, Matrix4d b, PoolRegistry pool) {
        // The product goes into a pooled scratch matrix first, so out may alias a or b without
        // reading overwritten values.
        PoolItem<Matrix4d> item = pool.matrixPool.acquire();
        double[] r = item.get().values;
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                double sum = 0.0;
                for (int k = 0; k < 4; k++) {
                    // Entry (row, col) sums row row of a times column col of b.
                    sum += a.values[k * 4 + row] * b.values[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        System.arraycopy(r, 0, out.values, 0, 16);
        pool.matrixPool.release(item);
    }
}
