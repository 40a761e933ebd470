/*
 * Plain GameTasks holder: the constructor stores a score submitter and four tasks, and each getter
 * hands back the stored object, so every caller shares the same instances and any state inside
 * them.
 */
package app.puzzle;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.leaderboard.ScoreSubmitter;
import app.map.GameTasks;

/**
 * Returns the five tasks given at construction, with no null checks.
 */
public class RenderSet implements GameTasks
{
    /**
     * All five fields are final and set only in the constructor, so the set never changes after it
     * is built.
     */
    private final FlagTask wonStateTask;
    private final TextTask timerTextTask;
    private final FlagBufferTask snapshotTask;
    private final BaseTask refreshTask;
    private final ScoreSubmitter scoreSubmitter;
    
    /**
     * Parameter order differs from the field order: the submitter comes first, then the won-state,
     * timer-text, snapshot and refresh tasks.
     */
    public RenderSet(final ScoreSubmitter scoreSubmitter, final FlagTask wonStateTask, final TextTask timerTextTask, final FlagBufferTask snapshotTask, final BaseTask refreshTask) {
        this.scoreSubmitter = scoreSubmitter;
        this.wonStateTask = wonStateTask;
        this.timerTextTask = timerTextTask;
        this.snapshotTask = snapshotTask;
        this.refreshTask = refreshTask;
    }
    
    @Override
    public FlagTask getWonStateTask() {
        return this.wonStateTask;
    }
    
    @Override
    public BaseTask getRefreshTask() {
        return this.refreshTask;
    }
    
    @Override
    public FlagBufferTask getSnapshotTask() {
        return this.snapshotTask;
    }
    
    @Override
    public TextTask getTimerTextTask() {
        return this.timerTextTask;
    }
    
    @Override
    public ScoreSubmitter getScoreSubmitter() {
        return this.scoreSubmitter;
    }
}
