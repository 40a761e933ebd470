package geometry;

/**
 * An RGBA colour, each channel 0 to 1.
 */
public class Color2 {
    public float red;
    public float green;
    public float blue;
    public float alpha;

    /** Transparent black. */
    public Color2() {
        reset();
    }

    /** An opaque colour. */
    public Color2(float red, float green, float blue) {
        this(red, green, blue, 1.0f);
    }

    public Color2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public Color2(Color2 src) {
        set(src);
    }

    public void reset() {
        red = 0.0f;
        green = 0.0f;
        blue = 0.0f;
        alpha = 0.0f;
    }

    public void set(Color2 src) {
        red = src.red;
        green = src.green;
        blue = src.blue;
        alpha = src.alpha;
    }
}
