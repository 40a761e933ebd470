/*
 * Builds a keyed layer's buffers like MeshBuffers, except that the layer writes the colours from
 * its key states.
 */
package mesh;

import java.util.ArrayList;

import graphics.Matrix4d;
import mesh.model.KeyedLayer;
import mesh.model.MeshBuffers;
import mesh.pool.PoolRegistry;

/**
 * Buffers of a keyed layer, whose colours come from the layer's key states.
 */
public class KeyedBuffers extends MeshBuffers
{
    public KeyedBuffers (KeyedLayer layer, Matrix4d imageMatrix, ArrayList<Matrix4d> matrices, PoolRegistry pool)
    {
        super (layer, imageMatrix, matrices, pool);
    }

    @Override
    protected void fillColors (float[] out)
    {
        // This runs from the MeshBuffers constructor before this class's constructor body, so it
        // may use only inherited state such as layer.
        KeyedLayer keyed = (KeyedLayer) layer;
        keyed.fillAll (out, 0, keyed.getStates ());
    }
}
