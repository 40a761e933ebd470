package app.map;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.leaderboard.ScoreSubmitter;

/**
 * an interface exposing the models of a provider
 */
public
interface ChartProvider {

    /** get the primary model for this Provider */
    FlagTask getChartModel();

    /** get the axis model for this Provider */
    BaseTask getAxisModel();

    /** get the series model for this Provider */
    FlagBufferTask getSeriesModel();

    /** get the label model for this Provider */
    TextTask getLabelModel();

    /** get the scene-graph model for this Provider */
    ScoreSubmitter getRenderModel();

}
