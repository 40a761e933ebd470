package app.motion;

import mesh.model.Attributes;
import mesh.model.Mesh;
import mesh.model.Tags;

/**
 * Holds a sweeper and optional payloads. Track.resolve skips a null sweeper, and each build method
 * skips a null payload.
 */
public class Binding {
    public final Sweeper sweeper;
    public final boolean enabled;
    public final Mesh blackboard;
    public final Attributes valueMap;
    public final Tags tagSet;

    // The second flag is accepted but not stored.
    public Binding(Sweeper sweeper,
                   boolean ignore,
                   boolean enabled,
                   Mesh blackboard,
                   Attributes valueMap,
                   Tags tagSet) {
        this.sweeper = sweeper;
        this.enabled = enabled;
        this.blackboard = blackboard;
        this.valueMap = valueMap;
        this.tagSet = tagSet;
    }
}
