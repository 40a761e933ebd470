/*
 * Four public bounds of an atlas rectangle in texture coordinates, which callers set freely.
 */
package mesh.transform;

/**
 * A rectangle of the painting atlas in texture coordinates.
 */
public class TextureRect
{
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
}
