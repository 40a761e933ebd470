/*
 * Base for layers holding an ordered list of primitives; every count and fill method delegates to
 * Buffers over the children, so subclasses change only what the list contains. Fill methods take a
 * start index and return the next one.
 */
package mesh.model;

import java.util.ArrayList;

import graphics.Matrix4d;
import mesh.pool.PoolRegistry;

public abstract class Layer
{
    public final ArrayList<Primitive> children;

    protected Layer ()
    {
        children = new ArrayList<> ();
    }

    public ArrayList<Primitive> getChildren ()
    {
        return children;
    }

    public int countPoints ()
    {
        return Buffers.countPoints (children);
    }
    public int countIndices ()
    {
        return Buffers.countIndices (children);
    }
    public int fillTexCoords (float[] out, int oi)
    {
        return Buffers.fillTexCoords (out, oi, children);
    }
    public int fillIndices (short[] out, int oi, int pivot)
    {
        return Buffers.fillIndices (out, oi, pivot, children);
    }
    public int fillPositions (float[] out, int oi, Matrix4d imageMatrix, ArrayList<Matrix4d> matrices, PoolRegistry pool)
    {
        // Parameter order differs from Buffers: pool goes before matrices there.
        return Buffers.fillPositions (out, oi, imageMatrix, pool, matrices, children);
    }
    public int fillColors (float[] out, int oi)
    {
        return Buffers.fillColors (out, oi, children);
    }
}
