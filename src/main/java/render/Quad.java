/*
 * Models one textured rectangle for a glyph as four corner vertices and two triangles. layoutGlyph
 * places the corners at a running pen position, buildQuad maps them onto the glyph's atlas region,
 * applyColor tints all four corners, and the reset methods collapse the quad to an empty one.
 */
package render;

import geometry.RgbaColor;
import l4.Face;
import graphics.Vector3d;
import graphics.Vector;
import s4.Glyph;

public class Quad {
    
    // first node of every vector will be top-left corner
    // second node of every vector will be top-right corner
    // third node of every vector will be bottom-right corner
    // fourth node of every vector will be bottom-left corner
    public final Vector3d[] positions = new Vector3d[4];
    public final Vector[] texCoords = new Vector[4];
    public final RgbaColor[] colors = new RgbaColor[4];
    public final Face[] triangles;

    public Quad() {
        for(int i=0; i<4; i++) {
            this.positions[i] = new Vector3d();
            this.texCoords[i] = new Vector();
            this.colors[i] = new RgbaColor();
        }
        this.triangles = new Face[2];
        for(int i=0; i<2; i++) {
            this.triangles[i] = new Face();
        }
        this.resetPositions();
        this.resetTexCoords();
    }
    
    public void resetTexCoords() {
        for(int i=0; i<4; i++) {
            this.texCoords[i].reset();
        }
    }

    /**
     * Zeroes positions and colors so a blank quad has no visible area, and restores the fixed
     * triangle order.
     */
    public void resetPositions() {
        for(int i=0; i<4; i++) {
            this.positions[i].reset();
            this.colors[i].reset();
        }
        this.triangles[0].set(0, 1, 2);
        this.triangles[1].set(0, 2, 3);
    }
    
    /**
     * Corners follow the top-left, top-right, bottom-right, bottom-left order, so u0 to u1 spans
     * left to right and v0 to v1 spans top to bottom.
     */
    public void buildQuad(Glyph glyph) {
        this.resetTexCoords();
        
        this.texCoords[0].set(glyph.u0, glyph.v0);
        this.texCoords[1].set(glyph.u1, glyph.v0);
        this.texCoords[2].set(glyph.u1, glyph.v1);
        this.texCoords[3].set(glyph.u0, glyph.v1);
    }
    
    /**
     * Returns the pen position for the next glyph. Example: offsetX 10, bearingX 1, width 5 and
     * advance 2 put the corners at x 11 and 16 and return 18.
     */
    public double layoutGlyph(double offsetX, Glyph glyph) {
        this.resetPositions();
        
        double advance = (glyph.bearingX + glyph.width + glyph.advance);
        double ox = (offsetX + glyph.bearingX);
        // The top is increased by 0.0001 and the bottom decreased by the same amount.
        double oy = (glyph.top + 0.0001);

        // define the vertices for a quad (rectangle) region
        this.positions[0].set(ox,
            oy,
            0.0);
        this.positions[1].set(offsetX + glyph.bearingX + glyph.width,
            oy,
            0.0);
        this.positions[2].set(offsetX + glyph.bearingX + glyph.width,
            (glyph.bottom + -0.0001),
            0.0);
        this.positions[3].set(ox,
            (glyph.bottom + -0.0001),
            0.0);

        // upper-right triangle
        this.triangles[0].set(0, 1, 2);
        // lower-left triangle
        this.triangles[1].set(0, 2, 3);
        return (offsetX + advance);
    }
    
    public void applyColor(RgbaColor color) {
        this.colors[0].set(color);
        this.colors[1].set(color);
        this.colors[2].set(color);
        this.colors[3].set(color);
    }

}
