/*
 * An Element that turns a QuadList of glyph quads into vertex data, with four points and two
 * triangles per quad. begin resets the placement and setScale and rotate change it; end folds
 * scale and rotation into the 2x2 factors that fillPositions applies, so those changes take effect
 * only after end. draw refreshes the quads from a path and an atlas. All fills then read the quads
 * in the same order, which keeps points, colours, texture coordinates and indices aligned.
 */
package mesh.model;

import geometry.RgbaColor;
import graphics.Vector3d;
import graphics.Matrix4d;
import l4.Face;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;
import render.IndexPath;
import render.Quad;
import render.QuadList;
import s4.GlyphAtlas;

/**
 * Writes a line of glyphs, one quad per slot of its QuadList, centred on the origin. Between
 * begin and end the placement is set up: scale, then rotation, then the z offset.
 */
public class ShapeMeshWriter
    implements Element
{
    private final QuadList quads;

    private double scaleX;
    private double scaleY;
    private double degrees;
    private double z;

    // The placement end() builds: x' = xx * x + xy * y, y' = yx * x + yy * y.
    private double xx;
    private double xy;
    private double yx;
    private double yy;

    public ShapeMeshWriter (QuadList quads)
    {
        this.quads = quads;
        // Calling begin and then end leaves the identity placement: xx and yy are 1, and xy and yx
        // are 0.
        begin ();
        end ();
    }

    /**
     * Starts a placement from no scale, rotation or offset.
     */
    public void begin ()
    {
        scaleX = 1.0;
        scaleY = 1.0;
        degrees = 0.0;
        z = 0.0;
    }

    public void setZ (double z)
    {
        // fillPositions reads z directly, so unlike scale and rotation it needs no end.
        this.z = z;
    }

    public void setScale (double scaleX, double scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Turns the glyphs counter-clockwise by this many degrees, on top of any earlier turn.
     */
    public void rotate (double degrees)
    {
        this.degrees += degrees;
    }

    public void end ()
    {
        double radians = Math.toRadians (degrees);
        double cos = Math.cos (radians);
        double sin = Math.sin (radians);
        // Scale is applied before rotation. With 90 degrees and scale (2, 1), xx is 0, xy is -1,
        // yx is 2 and yy is 0, so the point (1, 0) goes to (0, 2).
        xx = cos * scaleX;
        xy = -sin * scaleY;
        yx = sin * scaleX;
        yy = cos * scaleY;
    }

    public void setColor (RgbaColor color)
    {
        quads.setColor (color);
    }

    /**
     * Lays out the path's glyphs; empty slots draw nothing.
     */
    public void draw (IndexPath path, GlyphAtlas font)
    {
        quads.updateQuads (path, font);
    }

    @Override
    public int countPoints ()
    {
        // Four corners per quad, so 3 quads give 12 points.
        return quads.count * 4;
    }

    @Override
    public int countIndices ()
    {
        // Two triangles per quad, with three indices each.
        return quads.count * 6;
    }

    @Override
    public int fillTexCoords (float[] out, int oi)
    {
        for (Quad quad : quads.quads)
        {
            for (int k = 0; k < 4; k++)
            {
                out[oi++] = (float) quad.texCoords[k].x;
                out[oi++] = (float) quad.texCoords[k].y;
            }
        }
        return oi;
    }

    @Override
    public int fillIndices (short[] out, int oi, int pivot)
    {
        for (Quad quad : quads.quads)
        {
            for (Face face : quad.triangles)
            {
                out[oi++] = (short) (pivot + face.first);
                out[oi++] = (short) (pivot + face.second);
                out[oi++] = (short) (pivot + face.third);
            }
            // Each quad owns the next four points, matching the four corners per quad that the
            // other fills write, so the third quad's faces are raised by the starting pivot plus
            // 8.
            pivot += 4;
        }
        return oi;
    }

    /**
     * The line is centred by half its advance (offsetX) and half its height (offsetY), as
     * QuadBuffers centres it.
     */
    @Override
    public int fillPositions (float[] out, int oi, Matrix4d matrix, PoolRegistry pool)
    {
        PoolItem<Vector3d> item = pool.vectorPool.acquire ();
        Vector3d point = item.get ();
        double halfWidth = quads.offsetX / 2.0;
        double halfHeight = quads.offsetY / 2.0;
        for (Quad quad : quads.quads)
        {
            for (int k = 0; k < 4; k++)
            {
                Vector3d corner = quad.positions[k];
                double x = corner.x - halfWidth;
                double y = corner.y - halfHeight;
                // The corner is centred and then placed by the 2x2 factors; with offsetX 20 and
                // offsetY 8, the corner (10, 4) becomes (0, 0) before scaling and rotation.
                point.set (xx * x + xy * y, yx * x + yy * y, corner.z + z);
                matrix.transformPoint (point, point);
                out[oi++] = (float) point.x;
                out[oi++] = (float) point.y;
                out[oi++] = (float) point.z;
            }
        }
        pool.vectorPool.release (item);
        return oi;
    }

    @Override
    public int fillColors (float[] out, int oi)
    {
        for (Quad quad : quads.quads)
        {
            for (int k = 0; k < 4; k++)
            {
                RgbaColor color = quad.colors[k];
                out[oi++] = color.red;
                out[oi++] = color.green;
                out[oi++] = color.blue;
                out[oi++] = color.alpha;
            }
        }
        return oi;
    }
}
