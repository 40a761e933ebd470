/*
 * Static helpers that run one Element operation over a list in order, either summing counts or
 * passing the output index oi returned by each element's fill on to the next. Callers size their
 * arrays with the count helpers and then call the fill helpers over the same list. Each element's
 * values therefore land right after the previous element's.
 */
package mesh.model;

import java.util.ArrayList;

import graphics.Matrix4d;
import graphics.Transforms;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * The Element counts and fills over a list, element after element.
 */
public class Buffers
{
    public static int countPoints (ArrayList<? extends Element> list)
    {
        int count = 0;
        for (Element element : list)
        {
            count += element.countPoints ();
        }
        return count;
    }

    public static int countIndices (ArrayList<? extends Element> list)
    {
        int count = 0;
        for (Element element : list)
        {
            count += element.countIndices ();
        }
        return count;
    }

    public static int fillTexCoords (float[] out, int oi, ArrayList<? extends Element> list)
    {
        for (Element element : list)
        {
            oi = element.fillTexCoords (out, oi);
        }
        return oi;
    }

    /**
     * Each element's indices start after the points of the elements before it.
     */
    public static int fillIndices (short[] out, int oi, int pivot, ArrayList<? extends Element> list)
    {
        for (Element element : list)
        {
            oi = element.fillIndices (out, oi, pivot);
            // The pivot moves only after the element has written: a first element of 4 points
            // writes with pivot 0 and the second with pivot 4.
            pivot += element.countPoints ();
        }
        return oi;
    }

    /**
     * Element i is moved by matrix * matrices.get(i), so the two lists must be paired by index.
     */
    public static int fillPositions (float[] out, int oi, Matrix4d matrix, PoolRegistry pool, ArrayList<Matrix4d> matrices, ArrayList<? extends Element> list)
    {
        // One pooled matrix is reused for every element and given back after the loop; matrices
        // needs at least as many entries as list.
        PoolItem<Matrix4d> item = pool.matrixPool.acquire ();
        Matrix4d combined = item.get ();
        final int size = list.size ();
        for (int i = 0; i < size; ++i)
        {
            Transforms.multiply (combined, matrix, matrices.get (i), pool);
            oi = list.get (i).fillPositions (out, oi, combined, pool);
        }
        pool.matrixPool.release (item);
        return oi;
    }

    public static int fillColors (float[] out, int oi, ArrayList<? extends Element> list)
    {
        for (Element element : list)
        {
            oi = element.fillColors (out, oi);
        }
        return oi;
    }
}
