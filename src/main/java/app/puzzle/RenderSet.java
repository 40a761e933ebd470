package app.puzzle;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.leaderboard.ScoreSubmitter;
import app.map.GameTasks;

/**
 * Returns the five models given at construction, with no null checks.
 */
public class RenderSet implements GameTasks
{
    private final FlagTask chartModel;
    private final TextTask labelModel;
    private final FlagBufferTask seriesModel;
    private final BaseTask axisModel;
    private final ScoreSubmitter renderModel;
    
    public RenderSet(final ScoreSubmitter renderModel, final FlagTask chartModel, final TextTask labelModel, final FlagBufferTask seriesModel, final BaseTask axisModel) {
        this.renderModel = renderModel;
        this.chartModel = chartModel;
        this.labelModel = labelModel;
        this.seriesModel = seriesModel;
        this.axisModel = axisModel;
    }
    
    @Override
    public FlagTask getWonStateTask() {
        return this.chartModel;
    }
    
    @Override
    public BaseTask getRefreshTask() {
        return this.axisModel;
    }
    
    @Override
    public FlagBufferTask getSnapshotTask() {
        return this.seriesModel;
    }
    
    @Override
    public TextTask getTimerTextTask() {
        return this.labelModel;
    }
    
    @Override
    public ScoreSubmitter getScoreSubmitter() {
        return this.renderModel;
    }
}
