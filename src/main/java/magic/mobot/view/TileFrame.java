/*
 * Holds the fixed color, bitmap and text of one frame a Tile can show; drawing prefers the bitmap
 * over the text.
 */
package magic.mobot.view;

import android.graphics.Bitmap;

public class TileFrame {
    public final int color;
    public final Bitmap bitmap;
    public final String text;

    public TileFrame(int color, Bitmap bitmap, String text) {
        this.color = color;
        this.bitmap = bitmap;
        this.text = text;
    }
}
