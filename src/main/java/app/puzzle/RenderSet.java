package app.puzzle;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.leaderboard.ScoreSubmitter;
import app.map.ChartProvider;

/**
 * Returns the five models given at construction, with no null checks. The getter and field names
 * pair up differently: chart→styleSet, label→borderStyle, series→fillStyle, axis→textStyle.
 */
public class RenderSet implements ChartProvider
{
    private final FlagTask styleSet;
    private final TextTask borderStyle;
    private final FlagBufferTask fillStyle;
    private final BaseTask textStyle;
    private final ScoreSubmitter sourceHolder;
    
    public RenderSet(final ScoreSubmitter sourceHolder, final FlagTask styleSet, final TextTask borderStyle, final FlagBufferTask fillStyle, final BaseTask textStyle) {
        this.sourceHolder = sourceHolder;
        this.styleSet = styleSet;
        this.borderStyle = borderStyle;
        this.fillStyle = fillStyle;
        this.textStyle = textStyle;
    }
    
    @Override
    public FlagTask getChartModel() {
        return this.styleSet;
    }
    
    @Override
    public BaseTask getAxisModel() {
        return this.textStyle;
    }
    
    @Override
    public FlagBufferTask getSeriesModel() {
        return this.fillStyle;
    }
    
    @Override
    public TextTask getLabelModel() {
        return this.borderStyle;
    }
    
    @Override
    public ScoreSubmitter getRenderModel() {
        return this.sourceHolder;
    }
}
