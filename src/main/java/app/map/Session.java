package app.map;

import app.motion.Blackboard;
import app.puzzle.StyleOptions;
import app.motion.ValueMap;

/**
 * a session represents a single session state
 */
public abstract
class Session {

    /** the scene this session belongs to */
    protected final StyleOptions context;

    /** a place for common state variables */
    public final Blackboard counters;

    /** the tracked values */
    public final ValueMap tracker;

    /** construct a session for the given scene */
    protected
    Session(StyleOptions context) {
        super();
        // Each session gets its own new counters and tracker.
        this.context = context;
        this.counters = new Blackboard();
        this.tracker = new ValueMap();
    }

    /** clear the counters and tracked values */
    public
    void reset() {
        counters.clear();
        tracker.resetAll();
    }

    /** execute this session */
    public abstract
    void execute();

    /** copy the counters and tracked values of the given session */
    public
    void mergeFrom(Session other) {
        // Copies counters, then tracked values, from other, which must not be null.
        counters.copyFrom(other.counters);
        tracker.copyFrom(other.tracker);
    }

}
