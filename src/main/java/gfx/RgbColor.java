/*
 * Mutable three-channel colour; set copies the components from another instance.
 */
package gfx;

/**
 * An RGB colour, each component in 0..1.
 */
public class RgbColor {
    public float r;
    public float g;
    public float b;

    public void set(RgbColor src) {
        r = src.r;
        g = src.g;
        b = src.b;
    }
}
