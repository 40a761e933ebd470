/*
 * Mutable four-channel colour with copy and reset helpers; channels are stored as given, not
 * clamped.
 */
package geometry;

/**
 * An RGBA colour, each channel 0 to 1.
 */
public class RgbaColor {
    public float red;
    public float green;
    public float blue;
    public float alpha;

    /** Transparent black. */
    public RgbaColor() {
        // Every channel, alpha included, starts at zero.
        reset();
    }

    /** An opaque colour. */
    public RgbaColor(float red, float green, float blue) {
        // Alpha 1 makes the colour fully opaque.
        this(red, green, blue, 1.0f);
    }

    public RgbaColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Copies the channels, so later changes to src do not affect this colour.
     */
    public RgbaColor(RgbaColor src) {
        set(src);
    }

    public void reset() {
        red = 0.0f;
        green = 0.0f;
        blue = 0.0f;
        alpha = 0.0f;
    }

    public void set(RgbaColor src) {
        red = src.red;
        green = src.green;
        blue = src.blue;
        alpha = src.alpha;
    }
}
