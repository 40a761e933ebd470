/*
 * Owns a glyph atlas, a QuadList with its QuadBuffers, and two index paths of equal capacity, all
 * over a fixed unit area at the origin.
 */
package render;

import s4.GlyphAtlas;

public class GlyphCanvas {
    
    protected final GlyphAtlas atlas;
    protected final QuadList quadList;
    protected final QuadBuffers buffers;
    protected final IndexPath newPath;
    protected final IndexPath currentPath;

    public final double originX;
    public final double originY;
    public final double width;
    public final double height;
    
    /**
     * Path capacity and quad count are both count, so each path slot maps to one quad.
     */
    public GlyphCanvas(GlyphAtlas atlas, int count) {
        this.atlas = atlas;
        this.quadList = new QuadList(count);
        this.buffers = new QuadBuffers(this.quadList);
        this.newPath = new IndexPath(count, atlas);
        this.currentPath = new IndexPath(count, atlas);
        this.originX = 0.0;
        this.originY = 0.0;
        this.width = 1.0;
        this.height = 1.0;
        // Uploads the quads once at construction, over the same 0, 0, 1, 1 area that reset passes
        // from the fields.
        this.buffers.update(0.0, 0.0, 1.0, 1.0);
    }
    
    /**
     * Blanks all quads and uploads them, so the canvas draws nothing until the next update.
     */
    public void reset() {
        // The quads must be cleared before update so that the buffers receive the blank quads.
        this.quadList.reset();
        this.buffers.update(this.originX, this.originY, this.width, this.height);
    }

}
