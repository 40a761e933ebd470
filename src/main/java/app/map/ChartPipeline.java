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
    private final ArrayList<Track> tracks;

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
    private final KeyedLayer keyedLayer;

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
                  GlyphAtlas glyphs,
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
        this.tracks = new ArrayList<>();
        this.tracks.ensureCapacity(this.seriesCount);
        this.scratch = new Matrix4d();
        // copy each series together with its track
        ArrayList<Matrix4d> series = renderer.getPositions();
        ArrayList<Track> seriesTracks = renderer.getTracks();
        for (int i=0;i<this.seriesCount;++i) {
            Matrix4d entry = series.get(i);
            Track track = seriesTracks.get(i);
            addShape(entry, track);
        }
        // configure the mesh layouts
        OutlineLayer outlineLayer = new OutlineLayer();
        FillLayer fillLayer = new FillLayer();
        this.keyedLayer = new KeyedLayer();
        // Every series is added before this point, since each rebuild reads the whole tracks
        // list.
        outlineLayer.rebuild(tracks);
        fillLayer.rebuild(tracks);
        this.keyedLayer.rebuild(tracks);
        // The buffers are built from the renderer's series, while initLayouts passes shapeCopies.
        this.primaryLayout = new MeshBuffers(outlineLayer, scratch, series, pool);
        this.secondaryLayout = new MeshBuffers(fillLayer, scratch, series, pool);
        this.labelLayout = new KeyedBuffers(keyedLayer, scratch, series, pool);
        // Layouts are initialized, finished and then reset, in that order.
        initLayouts();
        finishLayouts();
        resetLayouts();
    }

    /** store two copies of the series together with its track */
    private void addShape(Matrix4d shape,
                          Track track) {
        // Two new Matrix4d objects per series, so shapes and shapeCopies hold separate
        // instances; one index in shapes, shapeCopies and tracks refers to one series.
        shapes.add(new Matrix4d(shape));
        shapeCopies.add(new Matrix4d(shape));
        tracks.add(track);
    }

    /** get the chart data */
    public
    ChartData getData() {
        return base.getData();
    }

    /** find the candidate with the lowest score in [0, 1] over all tracks */
    public
    void pickBest(Hit best,
                  Ray query,
                  PoolRegistry pool) {
        // Skips tracks that find nothing or score outside [0, 1]; on equal scores the earlier
        // track is kept. If no track qualifies, best stays as reset left it.
        best.reset();
        // The scratch candidate is borrowed from the pool and returned after the loop.
        PoolItem<Hit> candidateItem = pool.strikePool.acquire();
        Hit candidate = candidateItem.get();
        int n = shapes.size();
        for (int i=0;i<n;++i) {
            Track track = tracks.get(i);
            Matrix4d shape = shapes.get(i);
            track.resolve(candidate,
                         query,
                         shape,
                         pool);
            if (candidate.hit == false) {
                continue;
            }
            if (candidate.distance < 0) {
                continue;
            }
            if (candidate.distance > 1) {
                continue;
            }
            if (best.hit == false) {
                best.copyFrom(candidate);
                continue;
            }
            if (candidate.distance < best.distance) {
                // keep the lower score
                best.copyFrom(candidate);
            }
        }
        pool.strikePool.release(candidateItem);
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
