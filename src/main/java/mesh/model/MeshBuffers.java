/*
 * Keeps a layer's vertex data twice: in Java arrays filled by the layer's Element methods, and in
 * native-order direct buffers for GL. The constructor sizes both from the layer's counts and calls
 * init. finish then copies the arrays into the buffers and leaves their positions at the end, so
 * reset must rewind them before each read. Calling init again with new matrices refills the same
 * arrays, which then need another finish.
 */
package mesh.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import debug.Assertions;
import graphics.Matrix4d;
import mesh.pool.PoolRegistry;

/**
 * The vertex arrays of a layer, in direct buffers for GL: 3 floats of position, 2 of texture
 * coordinates and 4 of colour per point, and 16-bit indices. init fills the arrays, finish copies
 * them into the buffers and reset rewinds the buffers for reading.
 */
public class MeshBuffers
{
    protected final Layer layer;

    private final float[] vertexData;
    private final float[] textureData;
    private final float[] colorData;
    private final short[] indexData;

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;
    private final FloatBuffer colorBuffer;
    private final ShortBuffer indexBuffer;

    /**
     * Sizes the arrays by the layer's counts, which must not change afterwards, and fills them.
     */
    public MeshBuffers (Layer layer, Matrix4d imageMatrix, ArrayList<Matrix4d> matrices, PoolRegistry pool)
    {
        this.layer = layer;
        int points = layer.countPoints ();
        // 16-bit indices reach 65535 at most.
        if (points > 65536)
        {
            Assertions.fail ();
        }
        // Per point there are 3 position, 2 texture and 4 colour floats, so 100 points give arrays
        // of 300, 200 and 400 floats.
        vertexData = new float[points * 3];
        textureData = new float[points * 2];
        colorData = new float[points * 4];
        indexData = new short[layer.countIndices ()];

        vertexBuffer = floats (vertexData.length);
        textureBuffer = floats (textureData.length);
        colorBuffer = floats (colorData.length);
        // Two bytes per 16-bit index, in the same native byte order as the float buffers.
        indexBuffer = ByteBuffer.allocateDirect (indexData.length * 2).order (ByteOrder.nativeOrder ()).asShortBuffer ();

        init (imageMatrix, matrices, pool);
    }

    private static FloatBuffer floats (int count)
    {
        // Four bytes per float, so 300 floats take 1200 bytes.
        return ByteBuffer.allocateDirect (count * 4).order (ByteOrder.nativeOrder ()).asFloatBuffer ();
    }

    /**
     * Child i of the layer is placed by imageMatrix * matrices.get(i).
     */
    public void init (Matrix4d imageMatrix, ArrayList<Matrix4d> matrices, PoolRegistry pool)
    {
        layer.fillPositions (vertexData, 0, imageMatrix, matrices, pool);
        layer.fillTexCoords (textureData, 0);
        // Colours go through the overridable hook so a subclass can supply them; positions,
        // texture coordinates and indices always come from the layer.
        fillColors (colorData);
        // Indices start from pivot 0 because the layer's first point is at index 0 of vertexData.
        layer.fillIndices (indexData, 0, 0);
    }

    protected void fillColors (float[] out)
    {
        layer.fillColors (out, 0);
    }

    public void finish ()
    {
        vertexBuffer.position (0);
        vertexBuffer.put (vertexData);
        textureBuffer.position (0);
        textureBuffer.put (textureData);
        colorBuffer.position (0);
        colorBuffer.put (colorData);
        indexBuffer.position (0);
        indexBuffer.put (indexData);
    }

    public void reset ()
    {
        vertexBuffer.position (0);
        textureBuffer.position (0);
        colorBuffer.position (0);
        indexBuffer.position (0);
    }

    public FloatBuffer getVertexBuffer ()
    {
        return vertexBuffer;
    }

    public FloatBuffer getTextureBuffer ()
    {
        return textureBuffer;
    }

    public FloatBuffer getColorBuffer ()
    {
        return colorBuffer;
    }

    public ShortBuffer getIndexBuffer ()
    {
        return indexBuffer;
    }

    /**
     * This is the length fixed at construction, which is the layer's countIndices at that time.
     */
    public int getIndexCount ()
    {
        return indexData.length;
    }
}
