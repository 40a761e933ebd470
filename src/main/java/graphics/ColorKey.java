/*
 * Packs an RgbaColor into one 0xAARRGGBB int for comparison.
 */
package graphics;

import geometry.RgbaColor;

/**
 * Packs a colour into one int, so that two colours compare equal when they show the same.
 */
public class ColorKey {

    /** The colour as 0xAARRGGBB, each channel clamped to 0..1 and rounded to 8 bits. */
    public static int encode(RgbaColor color) {
        return (channel(color.alpha) << 24) | (channel(color.red) << 16)
                | (channel(color.green) << 8) | channel(color.blue);
    }

    private static int channel(float value) {
        // Clamped then rounded: 0.5 gives round(127.5) = 128, 1.2 gives 255 and -0.1 gives 0.
        return Math.round(Math.max(0.0f, Math.min(1.0f, value)) * 255.0f);
    }
}
