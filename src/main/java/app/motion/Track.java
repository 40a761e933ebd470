package app.motion;

import java.util.ArrayList;

import debug.Assertions;
import graphics.Geometry;
import graphics.Hit;
import graphics.Vector3d;
import graphics.Matrix4d;
import graphics.Ray;
import graphics.Transforms;
import mesh.model.FillPrimitive;
import mesh.model.KeyedPrimitive;
import mesh.model.StrokePrimitive;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Holds bindings, each paired by index with its local transform in positions.
 */
public class Track {
    public final boolean enabled;
    public double costLimit;
    private final ArrayList<Matrix4d> positions;
    private final ArrayList<Binding> bindings;

    /** Constructs a new Track. */
    public Track() {
        enabled = true;
        costLimit = -1;
        positions = new ArrayList<Matrix4d>();
        bindings = new ArrayList<Binding>();
    }

    /**
     * Adds a new binding with the given position and binding.
     */
    public void addBinding(Matrix4d transform, Binding binding) {
        positions.add(transform);
        bindings.add(binding);
    }

    /**
     * Returns the list of bindings in this track.
     *
     * @return ArrayList of Binding objects.
     */
    public ArrayList<Binding> getBindings() {
        return bindings;
    }

    /**
     * Resolve the intersection of a ray with this track.
     * If an intersection is found, the hit is filled in with the nearest one.
     */
    public void resolve(Hit hit, Ray ray, Matrix4d position, PoolRegistry pool) {
        hit.reset();
        if (!enabled) {
            return;
        }
        // Cheap bound check first. If the distance to the track bounds exceeds costLimit, no
        // binding is swept.
        double lower = Geometry.boundsDistance(ray, position, pool);
        if (lower > costLimit) {
            return;
        }
        int count = size();

        // Every pooled temporary acquired here is released at the end, so no early return may be
        // added past this point.
        PoolItem<Matrix4d> localItem = pool.matrixPool.acquire();
        PoolItem<Hit> currentItem = pool.strikePool.acquire();
        Matrix4d local = localItem.get();
        Hit current = currentItem.get();
        int best = -1;
        for (int i = 0; i < count; ++i) {
            Binding binding = bindings.get(i);
            if (binding.sweeper == null) {
                continue;
            }
            // The binding's local transform is combined with the track position before sweeping.
            Transforms.multiply(local, position, positions.get(i), pool);
            binding.sweeper.sweepSegment(current, ray, local, pool);
            if (!current.hit) {
                continue;
            }
            // Only distances in [0, 1] count, and exactly 0 or 1 is kept.
            double cur = current.distance;
            if (cur < 0.0) {
                continue;
            }
            if (cur > 1.0) {
                continue;
            }
            // The binding's enabled flag is stamped on the candidate before comparison, so the
            // winning hit carries it.
            current.enabled = binding.enabled;
            // The first accepted hit is taken as is. Later hits replace it only when strictly
            // nearer, so ties keep the earlier binding.
            if (!hit.hit) {
                hit.copyFrom(current);
                best = i;
            } else if (cur < hit.distance) {
                hit.copyFrom(current);
                best = i;
            }
        }
        // hit.position is where the winning binding sits: the track position times its own.
        if (hit.hit) {
            PoolItem<Vector3d> pointItem = pool.vectorPool.acquire();
            Vector3d point = pointItem.get();
            Transforms.multiply(local, position, positions.get(best), pool);
            local.setPoint(point);
            hit.position.copyFrom(point);
            pool.vectorPool.release(pointItem);
        }
        pool.matrixPool.release(localItem);
        pool.strikePool.release(currentItem);
    }

    /**
     * Builds a KeyedPrimitive object for the bindings in this track.
     *
     * @return KeyedPrimitive object.
     */
    public final KeyedPrimitive buildKeyedPrimitive() {
        // The first pass counts tagged bindings so the primitive reserves exactly that many
        // elements. The second pass adds them in binding order.
        int total = size();
        int counter = 0;
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.keyedElement != null) {
                ++counter;
            }
        }
        KeyedPrimitive result = new KeyedPrimitive();
        result.reserve(counter);
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.keyedElement != null) {
                result.addElement(positions.get(i), binding.keyedElement);
            }
        }
        return result;
    }

    /**
     * Builds a StrokePrimitive object for the bindings in this track.
     *
     * @return StrokePrimitive object.
     */
    public final StrokePrimitive buildStrokePrimitive() {
        // Same two-pass count-then-fill as buildKeyedPrimitive, selecting bindings with a mesh.
        int total = size();
        int counter = 0;
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.mesh != null) {
                ++counter;
            }
        }
        StrokePrimitive result = new StrokePrimitive();
        result.reserve(counter);
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.mesh != null) {
                result.addElement(positions.get(i), binding.mesh);
            }
        }
        return result;
    }

    /**
     * Builds a FillPrimitive object for the bindings in this track.
     *
     * @return FillPrimitive object.
     */
    public final FillPrimitive buildFillPrimitive() {
        // Same two-pass count-then-fill as buildKeyedPrimitive, selecting bindings with a text
        // writer.
        int total = size();
        int counter = 0;
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.textWriter != null) {
                ++counter;
            }
        }
        FillPrimitive result = new FillPrimitive();
        result.reserve(counter);
        for (int i = 0; i < total; ++i) {
            Binding binding = bindings.get(i);
            if (binding.textWriter != null) {
                result.addElement(positions.get(i), binding.textWriter);
            }
        }
        return result;
    }

    /**
     * Reserve capacity for at least the given number of bindings.
     * This does not add bindings; it only reserves capacity in the underlying arraylists.
     *
     * @param count The number of bindings to allocate storage for.
     */
    public void reserve(int count) {
        positions.ensureCapacity(count);
        bindings.ensureCapacity(count);
    }

    /**
     * Returns the number of bindings in this track.
     *
     * @return The number of bindings.
     */
    public int size() {
        // addBinding appends to both lists together, so their lengths must match.
        int result = positions.size();
        if (bindings.size() != result) {
            Assertions.fail();
        }
        return result;
    }
}
