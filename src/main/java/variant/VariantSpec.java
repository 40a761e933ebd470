package variant;

import app.map.LayerConfig;
import app.map.Session;
import app.puzzle.StyleOptions;

import java.util.ArrayList;

public abstract class VariantSpec {
    private final LayerConfig source;
    private Session theme;
    private StyleOptions styleOptions;
    /**
     * The list object never changes. Only its contents are replaced by setSizes.
     */
    private final ArrayList<Integer> sizes;

    protected VariantSpec(LayerConfig source) {
        this.source = source;
        this.sizes = new ArrayList<>();
    }

    /**
     * The style options and theme stay null until this is called.
     */
    protected void configure(StyleOptions styleOptions, Session theme) {
        this.styleOptions = styleOptions;
        this.theme = theme;
    }

    /**
     * Clearing first makes repeated calls replace the contents instead of appending. An empty
     * array leaves the list empty.
     */
    protected void setSizes(int[] values) {
        sizes.clear();
        for (int value : values) {
            sizes.add(value);
        }
    }

    public Session getTheme() {
        return theme;
    }

    public LayerConfig getSource() {
        return source;
    }

    /**
     * Returns the live list, so any change a caller makes is seen here too.
     */
    public ArrayList<Integer> getSizes() {
        return sizes;
    }

    public StyleOptions getStyleOptions() {
        return styleOptions;
    }

}
