package app.map;

import mesh.model.FillLayer;
import mesh.KeyedBuffers;
import mesh.model.KeyedLayer;
import mesh.model.MeshBuffers;
import mesh.model.OutlineLayer;
import app.motion.Track;
import app.puzzle.StyleOptions;
import java.util.ArrayList;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;
import graphics.Hit;
import render.ChartData;
import graphics.Matrix4d;
import graphics.Ray;
import s4.GlyphAtlas;
import debug.Assertions;

/**
 * combines chart data, a model and per-series tracks into mesh layouts
 */
public abstract
class ChartPipeline {

    /** the model supplying the chart dimensions */
    private final ChartModel model;

    /** the track for each series */
    private final ArrayList<Track> handlers;

    /** the chart data holder */
    protected final ChartBase base;

    /** buffers built from the outline layer */
    private final MeshBuffers primaryLayout;

    /** indexed buffers built from the fill layer */
    private final MeshBuffers secondaryLayout;

    /** a shared scratch matrix stack */
    private final Matrix4d scratch;

    /** a copy of each series */
    private final ArrayList<Matrix4d> shapes;

    /** a second copy of each series */
    private final ArrayList<Matrix4d> shapeCopies;

    /** the keyed layer */
    private final KeyedLayer mapper;

    /** buffers built from the keyed layer */
    private final KeyedBuffers labelLayout;

    /** the allocation pool */
    private final PoolRegistry options;

    /** the number of series */
    private final int seriesCount;

    /** construct a new ChartPipeline based on the given chart parts */
    protected
    ChartPipeline(StyleOptions context,
                  ChartBase base,
                  ChartModel model,
                  ChartRenderer renderer,
                  GlyphAtlas materials,
                  PoolRegistry pool) {
        super();
        this.base = base;
        this.model = model;
        this.options = pool;
        // The renderer's size sets the series count; its positions and tracks lists must each hold
        // at least that many entries, matched by index.
        this.seriesCount = renderer.size();
        if (this.seriesCount <= 0) {
            Assertions.fail(); // invalid case
        }
        // allocate the per-series lists
        this.shapes = new ArrayList<>(this.seriesCount);
        this.shapeCopies = new ArrayList<>(this.seriesCount);
        this.handlers = new ArrayList<>();
        this.handlers.ensureCapacity(this.seriesCount);
        this.scratch = new Matrix4d();
        // copy each series together with its track
        ArrayList<Matrix4d> series = renderer.getPositions();
        ArrayList<Track> tasks = renderer.getTracks();
        for (int i=0;i<this.seriesCount;++i) {
            Matrix4d entry = series.get(i);
            Track task = tasks.get(i);
            addShape(entry, task);
        }
        // configure the mesh layouts
        OutlineLayer mesh0 = new OutlineLayer();
        FillLayer mesh1 = new FillLayer();
        this.mapper = new KeyedLayer();
        // Every series is added before this point, since each rebuild reads the whole handlers
        // list.
        mesh0.rebuild(handlers);
        mesh1.rebuild(handlers);
        this.mapper.rebuild(handlers);
        // The buffers are built from the renderer's series, while initLayouts passes shapeCopies.
        this.primaryLayout = new MeshBuffers(mesh0, scratch, series, pool);
        this.secondaryLayout = new MeshBuffers(mesh1, scratch, series, pool);
        this.labelLayout = new KeyedBuffers(mapper, scratch, series, pool);
        // Layouts are initialized, finished and then reset, in that order.
        initLayouts();
        finishLayouts();
        resetLayouts();
    }

    /** store two copies of the series together with its track */
    private void addShape(Matrix4d shape,
                          Track handler) {
        // Two new Matrix4d objects per series, so shapes and shapeCopies hold separate
        // instances; one index in shapes, shapeCopies and handlers refers to one series.
        shapes.add(new Matrix4d(shape));
        shapeCopies.add(new Matrix4d(shape));
        handlers.add(handler);
    }

    /** get the chart data */
    public
    ChartData getData() {
        return base.getData();
    }

    /** find the candidate with the lowest score in [0, 1] over all tracks */
    public
    void pickBest(Hit outCompare,
                  Ray query,
                  PoolRegistry pool) {
        // Skips tracks that find nothing or score outside [0, 1]; on equal scores the earlier
        // track is kept. If no track qualifies, outCompare stays as reset left it.
        outCompare.reset();
        // The scratch candidate is borrowed from the pool and returned after the loop.
        PoolItem<Hit> cacheItem = pool.strikePool.acquire();
        Hit tmpCompare = cacheItem.get();
        int n = shapes.size();
        for (int i=0;i<n;++i) {
            Track task = handlers.get(i);
            Matrix4d shape = shapes.get(i);
            task.resolve(tmpCompare,
                         query,
                         shape,
                         pool);
            if (tmpCompare.hit == false) {
                continue;
            }
            if (tmpCompare.distance < 0) {
                continue;
            }
            if (tmpCompare.distance > 1) {
                continue;
            }
            if (outCompare.hit == false) {
                outCompare.copyFrom(tmpCompare);
                continue;
            }
            if (tmpCompare.distance < outCompare.distance) {
                // keep the lower score
                outCompare.copyFrom(tmpCompare);
            }
        }
        pool.strikePool.release(cacheItem);
    }

    /** get the second copy of each series */
    public
    ArrayList<Matrix4d> getShapeCopies() {
        // Returns the list itself, so changes by callers reach later initLayouts calls.
        return shapeCopies;
    }

    /** get the width of the model */
    public
    double getWidth() {
        return model.getWidth();
    }

    /** get the height of the model */
    public
    double getHeight() {
        return model.getHeight();
    }

    /** get the depth of the model */
    public
    double getDepth() {
        return model.getDepth();
    }

    /** get the buffers built from the outline layer */
    public
    MeshBuffers getPrimaryLayout() {
        return primaryLayout;
    }

    /** get the indexed buffers built from the fill layer */
    public
    MeshBuffers getSecondaryLayout() {
        return secondaryLayout;
    }

    /** reset data in layouts */
    public
    void resetLayouts() {
        primaryLayout.reset();
        secondaryLayout.reset();
        labelLayout.reset();
    }

    /** initialize layouts */
    public
    void initLayouts() {
        primaryLayout.init(scratch, getShapeCopies(), options);
        secondaryLayout.init(scratch, getShapeCopies(), options);
        labelLayout.init(scratch, getShapeCopies(), options);
    }

    /** complete layouts */
    public
    void finishLayouts() {
        primaryLayout.finish();
        secondaryLayout.finish();
        labelLayout.finish();
    }

}
