/*
 * Supplies boards with asset text from the running app and with drawing canvases backed by Android
 * bitmaps, which encode themselves to a string once drawn.
 */
package app.render;

import android.graphics.Bitmap;

import app.browse.SudokuApp;
import app.imaging.BitmapEncoder;
import app.map.BoardSource;
import app.util.PixelCanvas;
import app.util.StreamReader;

import java.io.IOException;
import java.io.InputStream;

public class AssetBoardSource implements BoardSource {

    /**
     * A new canvas starts fully transparent, so pixels that are never set stay see-through in the
     * encoded picture.
     */
    public static class BitmapCanvas implements PixelCanvas {

        private final Bitmap bitmap;

        public BitmapCanvas(int width, int height) {
            // ARGB_8888 uses 4 bytes per pixel, so a 9 by 9 canvas takes 324 bytes. The bitmap is
            // mutable, so setPixel works.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void setPixel(int x, int y, int color) {
            // Coordinates must lie inside width and height, or Bitmap.setPixel throws.
            bitmap.setPixel(x, y, color);
        }

        @Override
        public String encodeBitmap() {
            return BitmapEncoder.encode(bitmap);
        }
    }

    @Override
    public String readAsset(String path) {
        try {
            InputStream open = SudokuApp.getInstance().getAssets().open(path);
            return StreamReader.readFully(open);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    public PixelCanvas createCanvas(int width, int height) {
        return new BitmapCanvas(width, height);
    }
}
