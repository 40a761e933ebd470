package variant;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartBase;
import app.map.ChartModel;
import app.map.ChartPipeline;
import app.map.GameTasks;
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

    private ChartRenderer sceneBuilder;
    private ChartPipeline pipeline;
    private SelectionState selection;
    private BoardModel boardModel;

    /**
     * None of the arguments are stored. All fields stay null until setup is called.
     */
    protected VariantBase(VariantSpec spec, GameTasks config, BoardSource assets) {
        // a pool registry is built here but not kept
        new PoolRegistry();
    }

    /**
     * The base argument is not stored.
     */
    protected void setup(ChartBase base, SelectionState selection, ChartModel settings, ChartRenderer sceneBuilder, ChartPipeline pipeline, TimedGame board, BoardModel boardModel) {
        this.sceneBuilder = sceneBuilder;
        this.pipeline = pipeline;
        this.selection = selection;
        this.board = board;
        this.boardModel = boardModel;

        this.settings = settings;
    }

    public TimedGame getBoard() {
        return board;
    }

    /**
     * Returns the BoardModel that setup received as boardModel.
     */
    public BoardModel getBoardModel() {
        return boardModel;
    }

    public ChartRenderer getSceneBuilder() {
        return sceneBuilder;
    }

    public ChartPipeline getPipeline() {
        return pipeline;
    }

    /**
     * Returns the SelectionState that setup received as selection.
     */
    public SelectionState getSelection() {
        return selection;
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
    public abstract GameTasks createConfig();

    public abstract BoardSource createBoardSource();

    public abstract PoolRegistry createPools();

}
