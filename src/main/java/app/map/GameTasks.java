package app.map;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.leaderboard.ScoreSubmitter;

/**
 * the tasks through which the game reaches the screen and the score store
 */
public
interface GameTasks {

    /** get the task that posts the won state */
    FlagTask getWonStateTask();

    /** get the task that refreshes the toolbar */
    BaseTask getRefreshTask();

    /** get the task that hands a board snapshot to the screen */
    FlagBufferTask getSnapshotTask();

    /** get the task that shows the timer text */
    TextTask getTimerTextTask();

    /** get the submitter of a won game's score */
    ScoreSubmitter getScoreSubmitter();

}
