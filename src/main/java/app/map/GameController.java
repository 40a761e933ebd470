/*
 * Routes player input, timing and saving to the board. Each editing action returns if the game is
 * finished, calls timedGame.start, changes BoardModel, calls timedGame.finish to test for a win,
 * and ends with refresh. refresh rebuilds the markers, renders and lays out the chart and then
 * notifies the view, so it follows every state change. The parts come from VariantBase after its
 * initialize call, and a save pairs timedGame's state with the board tree in a SessionSnapshot
 * written and read through VarietySettings.
 */
package app.map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import geometry.RgbaColor;
import graphics.Vector3d;
import graphics.Hit;
import graphics.Lens;
import graphics.Ray;
import app.motion.Projector;
import app.puzzle.StyleOptions;
import app.scene.SceneEntity;
import mesh.pool.PoolRegistry;
import render.ChartData;
import savedata.ContestRecord;
import savedata.SessionList;
import savedata.SessionSnapshot;
import savedata.TextHolder;
import savedata.VarietySettings;
import variant.VariantBase;
import variant.VariantSpec;

// Acts as the Controller in the MVC pattern
public class GameController
{
	/**
	 * The board's colour keys, from the spec's getStyleOptions, not from the parts.
	 */
	public final StyleOptions config;

	public final Session      session;
	public final BoardSource boardSource;

	public final ChartModel     chartModel;
	public final SelectionState            selection;
	public final TimedGame    timedGame;
	public final BoardModel           boardModel;
	public final ChartRenderer    chartRenderer;
	public final ChartPipeline pipeline;

	private final PoolRegistry pool;
	private final Lens      lens;
	private final Projector     projector;

	public GameController(final VariantSpec config, final VariantBase parts)
	{
		this.config = config.getStyleOptions();

		this.session = config.getTheme();
		parts.initialize();
		this.boardSource = parts.createBoardSource();
		this.chartModel = parts.getSettings();
		this.selection = parts.getSelection();
		this.timedGame = parts.getBoard();
		this.boardModel = parts.getBoardModel();
		this.chartRenderer = parts.getSceneBuilder();
		this.pipeline = parts.getPipeline();
		final String gameMode = config.getSource().name;
		final int puzzleSize = config.getSource().size;

		this.pool = parts.createPools();
		this.lens = new Lens();
		// getChartData() reads pipeline, so pipeline must be assigned before this line.
		this.lens.matrix.set(this.getChartData());
		this.projector = new Projector(this.lens);

		this.projector.setFrustum(this.pipeline.getWidth(), this.pipeline.getHeight(), this.pipeline.getDepth(), 5.0);
		
		// Builds markers and view once so the first frame shows the starting board before any
		// input.
		this.refresh();
	}

	/**
	 * Returns null when the stream cannot be read; restoreSave accepts that null and does nothing.
	 * The "general" section name matches the one saveGame writes.
	 */
	public static SessionSnapshot loadGame(FileInputStream bufferedInputStream)
	{
		VarietySettings fileRecord = new VarietySettings("general");
		boolean success = fileRecord.readFrom(bufferedInputStream);
		if(!success) return null;
		
		SessionSnapshot saveData = new SessionSnapshot();
		fileRecord.toRecord(saveData);
		return saveData;
	}
	
	public void chooseCellAt(final Vector3d position)
	{
		if(this.timedGame.isFinished()) { return; }
		
		// start only starts the clock when timing has not begun, so the first action starts it; it
		// also resets selection on every call.
		this.timedGame.start();
		int selectedCell = this.chartModel.indexOf(position);
		this.boardModel.chooseCell(selectedCell);
		this.timedGame.finish(false);
		this.refresh();
	}
	
	public void clearSelection()
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.clearSelection();
		this.timedGame.finish(false);
		this.refresh();
	}
	
	/**
	 * Calls tree.restart() through BoardModel.restart. There is no finished check and no
	 * start()/finish() around it.
	 */
	public void restartBoard()
	{
		this.boardModel.restart();
		this.refresh();
	}
	
	public void createBranches(final boolean[] selections, final int index)
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.createBranches(selections, index, this.boardSource);
		// Passes alwaysWin true to checkWin, where every other action passes false.
		this.timedGame.finish(true);
		this.refresh();
	}

	public void requestBranches()
	{		
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.requestBranches();
		this.timedGame.finish(false);
		this.refresh();
	}

	public void undoLastMove()
	{		
		if(this.timedGame.isFinished()) { return; }

		this.timedGame.start();
		this.boardModel.undo();
		this.timedGame.finish(false);
		this.refresh();
	}

	/**
	 * rowState and cellState are rebuilt before rendering and layout, and notifyView comes last so
	 * the view gets the cursor as the model left it. Once the game is finished, hideErrors makes
	 * the markers show cells whose value differs from secondary instead of cursor highlights.
	 */
	public void refresh()
	{
		final boolean hideErrors = this.timedGame.isFinished();
		this.boardModel.rebuildMarkers(hideErrors);
		this.chartRenderer.render();
		this.chartRenderer.prepare();
		this.pipeline.initLayouts();
		this.pipeline.finishLayouts();
		this.pipeline.resetLayouts();
		this.boardModel.notifyView();
	}

	public void acceptBoard(final String name)
	{
		// Board commands run even after the game is finished and leave the timer untouched.
		this.selection.reset();
		this.boardModel.acceptBoard(name);
		this.refresh();
	}

	public void deleteBoard(final String name)
	{
		this.selection.reset();
		this.boardModel.deleteBoard(name);
		this.refresh();
	}
	
	public void selectBoard(final String name)
	{
		this.selection.reset();
		this.boardModel.selectBoard(name);
		this.refresh();
	}

	public void toggleZoom()
	{
		this.boardModel.toggleMark();
		this.refresh();
	}

	public void suspendTimer()
	{
		this.timedGame.suspend();
	}
	
	public void pauseTimer()
	{
		// Stops the clock. resumeTimer starts it again.
		this.timedGame.pauseClock();
	}
	
	public void resumeTimer()
	{
		this.timedGame.resumeClock();
	}
	
	// Save the problem and state to a file
	public void saveGame(FileOutputStream bufferedOutputStream)
	{
		SessionSnapshot saveData = this.buildSaveRecord();
		VarietySettings file = new VarietySettings("general");
		file.fromRecord(saveData);
		file.writeTo(bufferedOutputStream, false);
	}

	
	public void handleTouch(Hit hit, final Ray ray)
	{
		// The hit is reset before the finished check, so touches are swallowed even after the
		// game ends.
		hit.reset();
		if(this.timedGame.isFinished())
		{
			return;
		}
		this.pipeline.pickBest(hit,ray,this.pool);
	}

	// Update the stored state as requested
	public void setForeground(RgbaColor vector)
	{
		this.session.colors.fetch(this.config.TAG_BACKGROUND, vector);
	}

	// Update the stored state as requested
	public void setBackground(RgbaColor vector)
	{
		this.session.colors.fetch(this.config.TAG_BACKGROUND, vector);
	}
	public ChartData getChartData()
	{
		return this.pipeline.getData();
	}
	
	public void writeGameState(final ContestRecord record)
	{
		this.timedGame.writeState(record);
	}
	
	public SessionSnapshot buildSaveRecord()
	{
		SessionSnapshot record = new SessionSnapshot();
		
		this.writeGameState(record.fashion); 
		this.writeBoard(record.sessions, record.currentNode);
		return record;
	}
	
	public void writeBoard(final SessionList sessions, final TextHolder note)
	{
		this.boardModel.saveTo(sessions, note);
	}
	
	public void collectSummaries(final ArrayList<SceneEntity> summaries)
	{
		this.boardModel.collectSummaries(summaries);
	}
	
	public PoolRegistry getPool()
	{
		return this.pool;
	}
	
	public Projector getProjector()
	{
		return this.projector;
	}
	
	// Runs whether the game is over or not
	public void clearMarks()
	{
		this.boardModel.clearMarks();
		this.refresh();
	}
	
	public void resetCursor()
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.resetCursor();
		this.timedGame.finish(false);
		this.refresh();
	}
	
	public void removeValue()
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.removeValue();
		this.timedGame.finish(false);
		this.refresh();
	}
	
	public void reshuffle()
	{
		// A time-based seed; calling restart with a fixed seed hands tree.newGame the same Random
		// sequence.
		final long newSeed = System.currentTimeMillis();
		this.restart(newSeed);
	}
	
	public void restart(final long newSeed)
	{	
		// After the new game the timer returns to its not-started state with a new id and
		// recording on, and selection is reset before the refresh.
		final Random randomNumberGenerator = new Random(newSeed);
		this.boardModel.shuffle(randomNumberGenerator);
		this.timedGame.reset();
		this.selection.reset();
		this.refresh();
	}
	
	public void showHint()
	{
		if(this.timedGame.isFinished()) { return; }
		
		// Runs without start or finish, so it neither starts the clock nor checks for a win;
		// rebuildMarkers in refresh moves the cursor to selection.selectedIndex if advance set
		// one.
		this.boardModel.getCursor().reset();
		this.selection.advance(this.boardModel.getGrid());
		this.refresh();
	}
	
	public void selectValue(final int value)
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.toggleValue(value);
		this.timedGame.finish(false);
		this.refresh();
	}
	
	public void checkMistakes()
	{
		if(this.timedGame.isFinished()) { return; }
		
		// Turns recording off for the rest of this game, so a later win submits no score and the
		// timer text shows "***"; cells selection marks inactive get rowState 2 in refresh.
		this.timedGame.disableRecording();
		this.boardModel.getCursor().reset();
		this.selection.deactivateMismatched(this.boardModel.getGrid());
		this.refresh();
	}
	
	public void toggleNotes()
	{
		if(this.timedGame.isFinished()) { return; }
		
		this.timedGame.start();
		this.boardModel.toggleNotes();
		this.timedGame.finish(false);
		this.refresh();
	}
	
	public void readGameState(final ContestRecord record)
	{
		this.timedGame.readState(record);
	}
	
	public void restoreSave(final SessionSnapshot record)
	{
		if(record == null) { return; }
		// Timer state is read before the board so the refresh inside readBoard already sees
		// whether the game is finished.
		this.readGameState(record.fashion); 
		this.readBoard(record.sessions, record.currentNode);
	}
	
	public void readBoard(final SessionList sessions, final TextHolder note)
	{
		this.boardModel.readFrom(sessions, note);
		this.refresh();
	}
}
