package app.motion;

/**
 * Starts and resets in IDLE. No method here moves mode to another phase.
 */
public class Controller {
    /** Current mode of the controller. */
    private Phase mode;

    /** Constructs a new Controller. */
    public Controller() {
        reset();
    }

    /** Resets this controller to a known default state. */
    public void reset() {
        mode = Phase.IDLE;
    }

    /**
     * Returns the current mode of the controller.
     *
     * @return Mode enum value.
     */
    public Phase getMode() {
        return mode;
    }

    /** Navigation modes. */
    public enum Phase {
        IDLE,
        NAVIGATE,
        OPERATE
    };
}
