package app.map;

public class LayerConfig {

    public final String name;
    public final int minZoom;
    public final int maxZoom;
    public final double density;
    public boolean visible;
    public String label;
    public boolean clickable;
    public boolean draggable;
    public boolean flat;

    /**
     * minZoom and maxZoom are stored unchecked. Defaults: hidden, no label, not clickable,
     * draggable, flat, density 2.
     */
    public LayerConfig(String name, int minZoom, int maxZoom) {
        this.name = name;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.density = 2;
        this.visible = false;
        this.label = null;
        this.clickable = false;
        this.draggable = true;
        this.flat = true;
    }
}
