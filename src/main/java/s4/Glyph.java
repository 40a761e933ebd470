/*
 * Plain data record with public fields and no checks; GlyphAtlas.load fills every field from the
 * XML attribute of the same name, and indexOf matches on name.
 */
package s4;

/**
 * One glyph of the alphabet atlas: its texture rectangle (u0..u1, v0..v1, with v0 the top row) and
 * its layout box in line units, where a line is one unit high. bearingX is the space before the
 * glyph, width its drawn width, advance the space after it; top and bottom are its drawn extent.
 */
public class Glyph {
    public String name;
    public double u0;
    public double u1;
    public double v0;
    public double v1;
    public double bearingX;
    public double width;
    public double advance;
    public double top;
    public double bottom;
}
