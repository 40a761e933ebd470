package app.map;

public class LayerConfig {

    public final String name;
    public final int size;
    public final int level;
    public final double density;
    public boolean visible;
    public String label;
    public boolean showTimer;
    public boolean keepFocus;
    public boolean cleanNotes;

    /**
     * size and level are stored unchecked. Defaults: hidden, no label, no timer shown, focus
     * kept, notes cleaned, density 2.
     */
    public LayerConfig(String name, int size, int level) {
        this.name = name;
        this.size = size;
        this.level = level;
        this.density = 2;
        this.visible = false;
        this.label = null;
        this.showTimer = false;
        this.keepFocus = true;
        this.cleanNotes = true;
    }
}
