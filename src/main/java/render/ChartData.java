/*
 * Holds an orientation matrix; set copies another chart's 16 values into this chart's own array,
 * so the two never share storage.
 */
package render;

import graphics.Matrix4d;

/**
 * The orientation a chart is viewed from, the identity unless changed.
 */
public class ChartData {
    public final Matrix4d orientation = new Matrix4d();

    public void set(ChartData src) {
        System.arraycopy(src.orientation.values, 0, orientation.values, 0, 16);
    }
}
