package app.motion;

import mesh.model.KeyedElement;
import mesh.model.Mesh;
import mesh.model.ShapeMeshWriter;

/**
 * Holds a sweeper and optional payloads. Track.resolve skips a null sweeper, and each build method
 * skips a null payload.
 */
public class Binding {
    public final Sweeper sweeper;
    public final boolean enabled;
    public final Mesh blackboard;
    public final ShapeMeshWriter valueMap;
    public final KeyedElement tagSet;

    // The second flag is accepted but not stored.
    public Binding(Sweeper sweeper,
                   boolean ignore,
                   boolean enabled,
                   Mesh blackboard,
                   ShapeMeshWriter valueMap,
                   KeyedElement tagSet) {
        this.sweeper = sweeper;
        this.enabled = enabled;
        this.blackboard = blackboard;
        this.valueMap = valueMap;
        this.tagSet = tagSet;
    }
}
