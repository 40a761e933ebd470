/*
 * Lets a drawer set pixels one at a time and then get the picture back as text.
 */
package app.util;

/**
 * A small picture drawn pixel by pixel and handed on as encoded text.
 */
public interface PixelCanvas {
    void setPixel(int x, int y, int color);

    String encodeBitmap();
}
