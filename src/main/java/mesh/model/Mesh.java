/*
 * A plain triangle-mesh element. Position, texture coordinates and colour are copied out of each
 * Vertex, and each Face adds three indices relative to this mesh's first point.
 */
package mesh.model;

import java.util.ArrayList;

import geometry.RgbaColor;
import graphics.Vector3d;
import graphics.Matrix4d;
import l4.Face;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Vertices and the triangles over them, which index into vertices.
 */
public class Mesh
    implements Element
{
    private final ArrayList<Vertex> vertices;
    private final ArrayList<Face> faces;

    public Mesh ()
    {
        vertices = new ArrayList<> ();
        faces = new ArrayList<> ();
    }

    /**
     * Returns the live list, so the next count and fill see any change a caller makes; the counts
     * must match between the time buffers are sized and the time they are filled.
     */
    public ArrayList<Vertex> getVertices ()
    {
        return vertices;
    }

    public ArrayList<Face> getFaces ()
    {
        return faces;
    }

    /**
     * Gives every vertex this colour.
     */
    public void setColor (RgbaColor color)
    {
        for (Vertex vertex : vertices)
        {
            vertex.setColor (color);
        }
    }

    @Override
    public int countPoints ()
    {
        return vertices.size ();
    }

    @Override
    public int countIndices ()
    {
        // Every face is one triangle, so 5 faces give 15 indices.
        return faces.size () * 3;
    }

    @Override
    public int fillTexCoords (float[] out, int oi)
    {
        for (Vertex vertex : vertices)
        {
            out[oi++] = vertex.texU;
            out[oi++] = vertex.texV;
        }
        return oi;
    }

    /**
     * A cast to short keeps the low 16 bits, the unsigned index GL reads.
     */
    @Override
    public int fillIndices (short[] out, int oi, int pivot)
    {
        for (Face face : faces)
        {
            // Face indices are local to this mesh; adding pivot places them after the points of
            // earlier elements in the same array.
            out[oi++] = (short) (pivot + face.first);
            out[oi++] = (short) (pivot + face.second);
            out[oi++] = (short) (pivot + face.third);
        }
        return oi;
    }

    @Override
    public int fillPositions (float[] out, int oi, Matrix4d matrix, PoolRegistry pool)
    {
        PoolItem<Vector3d> item = pool.vectorPool.acquire ();
        // One pooled vector holds each point while it is transformed in place, and it is returned
        // after the loop.
        Vector3d point = item.get ();
        for (Vertex vertex : vertices)
        {
            point.set (vertex.posX, vertex.posY, vertex.posZ);
            matrix.transformPoint (point, point);
            // Doubles are narrowed to float for the float arrays.
            out[oi++] = (float) point.x;
            out[oi++] = (float) point.y;
            out[oi++] = (float) point.z;
        }
        pool.vectorPool.release (item);
        return oi;
    }

    @Override
    public int fillColors (float[] out, int oi)
    {
        for (Vertex vertex : vertices)
        {
            out[oi++] = vertex.red;
            out[oi++] = vertex.green;
            out[oi++] = vertex.blue;
            out[oi++] = vertex.alpha;
        }
        return oi;
    }
}
