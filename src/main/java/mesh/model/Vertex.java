/*
 * Holds one vertex as floats for position, texture coordinates and RGBA color, all zero after
 * construction or reset. Setters take doubles and narrow them to float, and toString prints the
 * nine values with fixed widths and a US locale so the decimal separator never depends on the
 * device.
 */
package mesh.model;

import java.util.Locale;

import geometry.RgbaColor;
import graphics.Vector3d;

/**
 * Mutable vertex: position, texture coordinates and color.
 */

public class Vertex
{
    public float posX;
    public float posY;
    public float posZ;

    public float texU;
    public float texV;

    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Vertex ()
    {
        reset ();
    }

    public void reset ()
    {
        resetPosition ();
        resetTexture ();
        resetColor ();
    }

    public void resetColor ()
    {
        red = 0f;
        green = 0f;
        blue = 0f;
        // Alpha resets to 0 as well, so a reset vertex is fully transparent until setColor.
        alpha = 0f;
    }
    public void resetPosition ()
    {
        posX = 0f;
        posY = 0f;
        posZ = 0f;
    }
    public void resetTexture ()
    {
        texU = 0f;
        texV = 0f;
    }

    public void setColor (RgbaColor color)
    {
        red = color.red;
        green = color.green;
        blue = color.blue;
        alpha = color.alpha;
    }

    public void setPosition (double newX, double newY, double newZ)
    {
        // The cast to float keeps only about seven significant digits.
        posX = (float) newX;
        posY = (float) newY;
        posZ = (float) newZ;
    }

    public void setPositionFrom (Vector3d input)
    {
        posX = (float) input.x;
        posY = (float) input.y;
        posZ = (float) input.z;
    }

    public void setTexture (double newU, double newV)
    {
        texU = (float) newU;
        texV = (float) newV;
    }

    @Override
    public String toString ()
    {
        return String.format (Locale.US, "P(%8.5f,%8.5f,%8.5f)   T(%8.5f,%8.5f)   C(%5.3f,%5.3f,%5.3f,%5.3f)",
                posX, posY, posZ, texU, texV, red, green, blue, alpha);
    }
}
