/*
 * Times one game and reports its end. reset puts it in state 1 with a new id and recording on,
 * start moves state 1 to 2 and zeroes the stopwatch, and finish in state 2 asks the subclass's
 * checkWin and, on a win, moves to state 3, the only state isFinished accepts. publish pushes the
 * elapsed time to the clock canvas and the timer text task, and a recorded win submits a score.
 * writeState and readState copy every field to and from a ContestRecord so a saved game resumes in
 * the same state.
 */
package app.map;

import app.action.FlagTask;
import app.action.TextTask;
import geometry.RgbaColor;
import s4.GlyphAtlas;
import app.leaderboard.ScoreRecord;
import app.leaderboard.ScoreSubmitter;
import app.puzzle.PatternNames;
import app.util.Stopwatch;
import java.util.UUID;
import render.ClockCanvas;
import savedata.ContestRecord;

public abstract class TimedGame
{	
	private int state;
	/**
	 * Stays -1 from reset until start sets 0; only finish and suspend update it from the
	 * stopwatch, so in between it lags behind.
	 */
	private long elapsedNanos;
	private UUID gameId;
	private long startTime;
	private boolean recording;
	/**
	 * Set true only on a win, or by readState; publish turns it into flags 2, and it is saved as
	 * record.victory. pauseClock does not change it.
	 */
	private boolean paused;

	private final ChartModel model;
	private final SelectionState selection;
	private final ScoreSubmitter submitter;
	private final FlagTask wonStateTask;
	private final Stopwatch stopwatch;
	private final TextTask timerTextTask;
	private final boolean showTimer;

	public final ClockCanvas clock;
	private final RgbaColor color;

	public TimedGame(final GameTasks tasks, final ChartModel model, final SelectionState selectionModel, final LayerConfig config, final GlyphAtlas glyphs)
	{
		this.model = model;
		this.selection = selectionModel;
		this.submitter = tasks.getScoreSubmitter();
		this.wonStateTask = tasks.getWonStateTask();
		this.stopwatch = new Stopwatch();
		this.timerTextTask = tasks.getTimerTextTask();
		this.showTimer = config.showTimer;
		this.clock = new ClockCanvas(glyphs);
		this.color = new RgbaColor(0.0F, 0.0F, 0.0F);
		
		this.reset();
	}
	
	private void publish()
	{
		final int flags;
		if(this.paused) { flags = 2; }
		else { flags = 0; }
		
		this.clock.update(this.elapsedNanos, flags, this.color);
		if(this.timerTextTask != null)
		{
			// Clock text goes out only while recording with the timer shown. It is null when the
			// timer is hidden, and "***" once recording is off.
			if(this.recording)
			{
				if(this.showTimer)
				{
					final String timerText = this.clock.getText();

				    this.timerTextTask.setText(timerText);
				}
				else
				{
					this.timerTextTask.setText(null);
				}
			}
			else
			{
				this.timerTextTask.setText("***");
			}
			
			this.timerTextTask.run();
		}
	}
	
	public boolean isFinished()
	{
		return this.state == 3;
	}
	
	public void pauseClock()
	{
		this.stopwatch.pause();
	}
	
	public void resumeClock()
	{
		this.stopwatch.resume();
	}
	
	public boolean isRecording()
	{
		return this.recording;
	}
	
	public boolean isPaused()
	{
		return this.paused;
	}
	
	public void writeState(final ContestRecord record)
	{
		// Copied through its string form, so the record gets its own UUID object.
		record.uuid = java.util.UUID.fromString(this.gameId.toString());
		record.date = this.startTime;
		record.contest = this.recording;
		record.victory = this.paused;
		record.flag = this.state;
		record.actual = this.stopwatch.elapsed();
		record.elapsed = this.elapsedNanos;
	}

	public void finish(boolean alwaysWin)
	{
		// Only a running game can end; before the first start or after a win this does nothing.
		if(this.state != 2) { return; }
		
		this.elapsedNanos = this.stopwatch.elapsed();
		final boolean won = this.checkWin(alwaysWin);

		if(!won)
		{
			this.publish();
		}
		else
		{
			this.onWin();

			this.state = 3;
			this.paused = true;
			this.publish();
			
			if(this.recording)
			{
				final ScoreRecord score = new ScoreRecord();
				score.targetType = PatternNames.baseNameOf(this.model.getTitle());
				score.targetSize = this.model.getValueCount();
				score.targetMark = this.model.getLevel();
				
				score.uuid = this.gameId.toString();
				score.recordDate = this.startTime;
				// Whole hundredths of a second, as milliseconds: 12,345,678,901 ns / 10,000,000 =
				// 1234, times 10 = 12340.
				score.resultTime = 10L * (this.elapsedNanos / 10_000_000L);
				score.resultMove = this.countMoves();
				if(this.submitter != null)
				{
					this.submitter.submit(score);
				}
			}
			
			// Runs on every win, recorded or not, and passes the recording flag.
			if(this.wonStateTask != null) { this.wonStateTask.setFlag(this.recording); }
			if(this.wonStateTask != null) { this.wonStateTask.run(); }
		}
	}
	
	protected abstract boolean checkWin(final boolean alwaysWin);
	
	protected abstract void onWin();
	
	protected abstract int countMoves();
	
	public void start()
	{
		// Selection is reset on every call, even while the game is already running, because the
		// state check comes after it.
		this.selection.reset();
		if(this.state != 1) { return; }
		this.state = 2;
		
		this.stopwatch.reset();
		this.elapsedNanos = 0L;

		this.publish();
	}
	
	// Refreshes the clock display if it is running or stopped
	public void suspend()
	{
		if(this.state == 2)
		{
			this.elapsedNanos = this.stopwatch.elapsed();
			this.publish();
		}
		
		if(this.state == 3)
		{
			this.publish();
		}
	}
	
	public void disableRecording()
	{
		this.recording = false;
	}
	
	public void reset()
	{
		this.gameId = UUID.randomUUID();
		this.startTime = java.lang.System.currentTimeMillis();
		this.recording = true;
		this.paused = false;
		this.state = 1;
		this.elapsedNanos = -1L;
		this.stopwatch.reset();
	}
	
	public void readState(final ContestRecord record)
	{
		this.gameId = UUID.fromString(record.uuid.toString());
		this.startTime = record.date;
		this.recording = record.contest;
		this.paused = record.victory;
		this.state = record.flag;
		this.stopwatch.restore(record.actual);
		this.elapsedNanos = record.elapsed;

		// State 1 only clears the clock canvas; states 2 and 3 republish the stored elapsed time.
		if(this.state == 1)
		{
			this.clock.reset();
		}
		if(this.state == 2)
		{	
			this.publish();
		}
		if(this.state == 3)
		{	
			this.publish();
		}
	}
}
