/*
 * Element that groups other elements, each paired with a matrix key in a parallel list. The
 * Element methods delegate to Buffers over the children, so a primitive counts and fills as the
 * sum of its elements, and primitives can nest.
 */
package mesh.model;

import java.util.ArrayList;

import graphics.Matrix4d;
import mesh.pool.PoolRegistry;

public abstract class Primitive
    implements Element
{
    /**
     * Parallel to elements: keys at index i belongs to elements at index i, kept in step by
     * addElement.
     */
    protected final ArrayList<Matrix4d> keys;
    protected final ArrayList<Element> elements;

    protected Primitive ()
    {
        keys = new ArrayList<> ();
        elements = new ArrayList<> ();
    }

    /* Element */

    @Override
    public int fillColors (float[] out, int oi)
    {
        return Buffers.fillColors (out, oi, elements);
    }

    @Override
    public int countPoints ()
    {
        return Buffers.countPoints (elements);
    }

    @Override
    public int countIndices ()
    {
        return Buffers.countIndices (elements);
    }

    @Override
    public int fillPositions (float[] out, int oi, Matrix4d imageMatrix, PoolRegistry pool)
    {
        // The only fill that passes keys, so each element's positions are written with its own
        // matrix.
        return Buffers.fillPositions (out, oi, imageMatrix, pool, keys, elements);
    }

    @Override
    public int fillIndices (short[] out, int oi, int pivot)
    {
        return Buffers.fillIndices (out, oi, pivot, elements);
    }

    @Override
    public int fillTexCoords (float[] out, int oi)
    {
        return Buffers.fillTexCoords (out, oi, elements);
    }

    /* Own */

    public void addElement (Matrix4d matrixKey, Element element)
    {
        keys.add (matrixKey);
        elements.add (element);
    }

    public void reserve (int size)
    {
        // Pre-sizes both lists together so they stay the same length as they grow.
        keys.ensureCapacity (size);
        elements.ensureCapacity (size);
    }

    public ArrayList<Element> getElements ()
    {
        return elements;
    }
}
