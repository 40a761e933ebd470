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

    /** the alphabet atlas */
    protected final GlyphAtlas glyphs;

    /** the allocation pool */
    protected final PoolRegistry pool;

    /** construct a ChartRenderer based on given configuration, atlases and allocation pool */
    protected
    ChartRenderer(LayerConfig config,
                  StyleOptions context,
                  Session session,
                  PaintingAtlas paintingAtlas,
                  GlyphAtlas glyphs,
                  PoolRegistry pool) {
        super();
        String name = config.name;
        // Only the alphabet atlas and the pool are stored, for use by subclasses.
        this.glyphs = glyphs;
        this.pool = pool;
        new HashMap<>();
    }

    /** prepare for rendering */
    public abstract
    void prepare();

    /** render */
    public abstract
    void render();

}
