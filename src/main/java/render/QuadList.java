/*
 * Owns a fixed array of quads and lays glyphs from an IndexPath across them left to right,
 * tracking the total advance in offsetX so QuadBuffers can center the text. Quads past the text or
 * for -1 slots are collapsed to zero.
 */
package render;

import geometry.RgbaColor;
import s4.Glyph;
import s4.GlyphAtlas;

public class QuadList {
    
    public final int count;
    public final Quad[] quads;
    /**
     * Both start at 0; reset and updateQuads set offsetY to 1.0, which QuadBuffers halves to
     * center vertically.
     */
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public final RgbaColor color = new RgbaColor(1.0f, 1.0f, 1.0f);
    
    public QuadList(int count) {
        this.count = count;
        this.quads = new Quad[this.count];
        for(int i=0; i<this.count; i++) {
            Quad quad = new Quad();
            this.quads[i] = quad;
        }
    }
    
    public void reset() {
        this.offsetX = 0.0;
        for(int i=0; i<this.count; i++) {
            Quad quad = this.quads[i];
            quad.resetPositions();
            quad.resetTexCoords();
        }
        this.offsetY = 1.0;
    }
    
    /**
     * Copies the color into the list's own instance, then tints every quad, blank ones included.
     */
    public void setColor(RgbaColor color) {
        this.color.set(color);
        for(int i=0; i<this.count; i++) {
            this.quads[i].applyColor(this.color);
        }
    }

    public void updateQuads(IndexPath path, GlyphAtlas atlas) {
        int length = path.indices.length;
        this.offsetX = 0.0;
        for(int i=0; i<this.count; i++) {
            Quad quad = this.quads[i];
            if(i < length) {
                int glyphIndex = path.indices[i];
                if(glyphIndex < 0) {
                    quad.resetPositions();
                    quad.resetTexCoords();
                } else {
                    Glyph glyph = atlas.glyphs.get(glyphIndex);
                    // Blank slots do not move the pen, so offsetX ends as the sum of the advances
                    // of the laid-out glyphs.
                    this.offsetX = quad.layoutGlyph(this.offsetX, glyph);
                    quad.applyColor(this.color);
                    quad.buildQuad(glyph);
                }
            } else {
                quad.resetPositions();
                quad.resetTexCoords();
            }
        }
        this.offsetY = 1.0;
    }

}
