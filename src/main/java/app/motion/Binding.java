/*
 * Holds one binding of a Track: Track.resolve sweeps rays with its sweeper, skipping null ones,
 * and copies enabled into each hit, while the primitive builders pick bindings whose mesh, text
 * writer or keyed element is non-null.
 */
package app.motion;

import mesh.model.KeyedElement;
import mesh.model.Mesh;
import mesh.model.ShapeMeshWriter;

public class Binding {
    public final Sweeper sweeper;
    public final boolean enabled;
    public final Mesh mesh;
    public final ShapeMeshWriter textWriter;
    public final KeyedElement keyedElement;

    // The second flag is accepted but not stored.
    public Binding(Sweeper sweeper,
                   boolean ignore,
                   boolean enabled,
                   Mesh mesh,
                   ShapeMeshWriter textWriter,
                   KeyedElement keyedElement) {
        this.sweeper = sweeper;
        this.enabled = enabled;
        this.mesh = mesh;
        this.textWriter = textWriter;
        this.keyedElement = keyedElement;
    }
}
