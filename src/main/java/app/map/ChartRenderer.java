package app.map;

import app.motion.Catalog;
import app.puzzle.StyleOptions;
import mesh.pool.PoolRegistry;
import s4.GlyphAtlas;
import atlas.PaintingAtlas;

import java.util.HashMap;

/**
 * abstract base class for chart renderers
 */
public abstract
class ChartRenderer extends Catalog {

    /** the materials */
    protected final GlyphAtlas palette;

    /** the allocation pool */
    protected final PoolRegistry options;

    /** construct a ChartRenderer based on given configuration, materials and allocation pool */
    protected
    ChartRenderer(LayerConfig config,
                  StyleOptions context,
                  Session session,
                  PaintingAtlas transforms,
                  GlyphAtlas materials,
                  PoolRegistry pool) {
        super();
        String name = config.name;
        // Only the materials and the pool are stored, as palette and options, for use by
        // subclasses.
        this.palette = materials;
        this.options = pool;
        new HashMap<>();
    }

    /** prepare for rendering */
    public abstract
    void prepare();

    /** render */
    public abstract
    void render();

}
