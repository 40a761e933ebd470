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

    /** the colours, by key */
    public final Blackboard colors;

    /** the paints, by key */
    public final ValueMap paints;

    /** construct a session for the given scene */
    protected
    Session(StyleOptions context) {
        super();
        // Each session gets its own new colors and paints.
        this.context = context;
        this.colors = new Blackboard();
        this.paints = new ValueMap();
    }

    /** clear the colors and paints */
    public
    void reset() {
        colors.clear();
        paints.resetAll();
    }

    /** execute this session */
    public abstract
    void execute();

    /** copy the colors and paints of the given session */
    public
    void mergeFrom(Session other) {
        // Copies colors, then paints, from other, which must not be null.
        colors.copyFrom(other.colors);
        paints.copyFrom(other.paints);
    }

}
