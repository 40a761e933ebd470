package app.map;

import app.motion.Catalog;
import app.puzzle.StyleOptions;
import mesh.pool.PoolRegistry;
import s4.Handler2;
import atlas.PaintingAtlas;

import java.util.HashMap;

/**
 * abstract base class for chart renderers
 */
public abstract
class ChartRenderer extends Catalog {

    /** the materials */
    protected final Handler2 palette;

    /** the allocation pool */
    protected final PoolRegistry options;

    /** construct a ChartRenderer based on given configuration, materials and allocation pool */
    protected
    ChartRenderer(LayerConfig config,
                  StyleOptions context,
                  Session session,
                  PaintingAtlas transforms,
                  Handler2 materials,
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
