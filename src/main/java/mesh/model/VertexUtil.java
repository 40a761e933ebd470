/*
 * Sets a vertex's texture coordinates to the center of a TextureRect, e.g. x 0 to 1 and y 0 to 0.5
 * give (0.5, 0.25).
 */
package mesh.model;

import mesh.transform.TextureRect;

public class VertexUtil
{
    public static void setTextureCenter (Vertex v, TextureRect p)
    {
        v.setTexture ((p.maxX + p.minX) / 2.0, (p.maxY + p.minY) / 2.0);
    }
}
