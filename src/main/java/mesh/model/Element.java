/*
 * Contract for anything that writes its points into shared vertex arrays. The counts size the
 * arrays, and each fill writes a fixed layout per point, so the arrays of different fills stay
 * aligned point by point.
 */
package mesh.model;

import graphics.Matrix4d;
import mesh.pool.PoolRegistry;

/**
 * Something that writes its points into the vertex arrays. Each fill writes from index oi on and
 * returns the index after the last value written.
 */
public interface Element
{
    int countPoints ();

    /** Three indices per triangle. */
    int countIndices ();

    /** Two floats per point: the texture coordinates. */
    int fillTexCoords (float[] out, int oi);

    /** The triangles' point indices, each raised by pivot, the index of this element's first point. */
    int fillIndices (short[] out, int oi, int pivot);

    /** Three floats per point: the position, moved by matrix. */
    int fillPositions (float[] out, int oi, Matrix4d matrix, PoolRegistry pool);

    /** Four floats per point: red, green, blue, alpha. */
    int fillColors (float[] out, int oi);
}
