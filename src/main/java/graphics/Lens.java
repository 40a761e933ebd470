/*
 * Holds the camera's orientation data and zoom as public fields, changed in place.
 */
package graphics;

import render.ChartData;

/**
 * The camera a Projector drives: the chart orientation it looks from and its zoom. Zoom divides
 * the frustum edges, so it must not be zero.
 */
public class Lens {
    public final ChartData matrix = new ChartData();
    public double zoomLevel = 1.0;
}
