/*
 * Converts an elapsed time in nanoseconds into clock digits, lays them out as textured quads and
 * refreshes the vertex buffers. getText reports the digits last drawn, read from currentPath.
 */
package render;

import geometry.RgbaColor;
import s4.GlyphAtlas;

public class ClockCanvas extends GlyphCanvas {

    private final TimeDigits timeDigits = new TimeDigits();

    public ClockCanvas(GlyphAtlas atlas) {
        super(atlas, 12);
    }
    
    public String getText() {
        return this.currentPath.toString();
    }
    
    public void update(long nanos, int digitLimit, RgbaColor color) {
        // convert nanoseconds to milliseconds
        this.timeDigits.set((nanos / 1000000L));
        this.timeDigits.write(this.newPath, digitLimit);
        // Comparing first lets repeated calls showing the same digits skip layout and upload;
        // currentPath is copied only after a redraw, so it matches what was uploaded.
        if(IndexPath.sameAs(this.newPath, this.currentPath)) {
            // the visible digits haven't changed
            // so no need to redraw
            return;
        }
        this.quadList.setColor(color);
        this.quadList.updateQuads(this.newPath, this.atlas);
        this.buffers.update(this.originX, this.originY, this.width, this.height);
        this.currentPath.copyFrom(this.newPath);
    }

}
