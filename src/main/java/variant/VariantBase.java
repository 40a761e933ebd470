package variant;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartBase;
import app.map.ChartModel;
import app.map.ChartPipeline;
import app.map.ChartProvider;
import app.map.ChartRenderer;
import app.map.SelectionState;
import app.map.TimedGame;
import mesh.pool.PoolRegistry;

/**
 * Holds the parts of a variant. Every getter returns null until setup has run.
 */
public abstract class VariantBase {

    private ChartModel settings;
    private TimedGame board;

    private ChartRenderer rules;
    private ChartPipeline layout;
    private SelectionState solver;
    private BoardModel salt;

    /**
     * None of the arguments are stored. All fields stay null until setup is called.
     */
    protected VariantBase(VariantSpec spec, ChartProvider config, BoardSource salt) {
        // a pool registry is built here but not kept
        new PoolRegistry();
    }

    /**
     * The base argument is not stored.
     */
    protected void setup(ChartBase base, SelectionState solver, ChartModel settings, ChartRenderer rules, ChartPipeline layout, TimedGame board, BoardModel salt) {
        this.rules = rules;
        this.layout = layout;
        this.solver = solver;
        this.board = board;
        this.salt = salt;

        this.settings = settings;
    }

    public TimedGame getBoard() {
        return board;
    }

    /**
     * Returns the BoardModel that setup received as salt.
     */
    public BoardModel getSolver() {
        return salt;
    }

    public ChartRenderer getRules() {
        return rules;
    }

    public ChartPipeline getLayout() {
        return layout;
    }

    /**
     * Returns the SelectionState that setup received as solver.
     */
    public SelectionState getGenerator() {
        return solver;
    }

    public ChartModel getSettings() {
        return settings;
    }

    /**
     * Runs before the controller reads any part. The subclass constructors already call setup, so
     * nothing is left to do here.
     */
    public void initialize() {
    }

    /**
     * Creates the config for the game.
     */
    public abstract ChartProvider createConfig();

    public abstract BoardSource createSolver();

    public abstract PoolRegistry createPools();

}
