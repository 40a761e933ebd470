package render;

import graphics.MatrixStack;

/**
 * The orientation a chart is viewed from, the identity unless changed.
 */
public class ChartData {
    public final MatrixStack orientation = new MatrixStack();

    public void set(ChartData src) {
        System.arraycopy(src.orientation.values, 0, orientation.values, 0, 16);
    }
}
