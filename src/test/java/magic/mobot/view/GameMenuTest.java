/*
 * Drives the game screen's options menu, timer and win flow through GamePlayer, and checks the
 * game's models and the activities it starts. The first test chains the menu items, and each step
 * relies on the one before: coaching selects an empty cell, a wrong value goes there, mistakes
 * marks it and stops recording, then reset and make bring back a clean, recorded game. The second
 * test solves the board with the right values, watches the clock run and then stop, and reads the
 * saved score back through the score repository.
 */
package magic.mobot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.browse.SudokuApp;
import app.leaderboard.Record;
import app.leaderboard.ScoreSetsTask;
import app.scores.ScoreTarget;
import magic.mobot.html.EntityBestActivity;
import magic.mobot.html.EntityHighActivity;
import magic.sudoku.pro.R;
import savedata.ContestRecord;
import solution.PuzzleSolution;

/**
 * The game menu, the timer and the won game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMenuTest {

    /**
     * Clicks the item through the activity shadow. For items that ask first, it presses the
     * positive button of the newest alert dialog and idles so the button's posted work runs, then
     * waits for the GL thread.
     */
    private static void pick(GamePlayer player, int item, boolean confirm) throws InterruptedException {
        shadowOf(player.activity).clickMenuItem(item);
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            GamePlayer.idle();
        }
        player.flush();
    }

    @Test
    public void eachMenuItemDoesItsAction() throws Exception {
        GamePlayer player = new GamePlayer("single_standard_complete", 4, 0);
        // Held only until reset; the grid is read again afterwards instead of trusting this
        // reference.
        PuzzleSolution grid = player.game().boardModel.getGrid();

        // Coaching selects an empty cell.
        pick(player, R.id.coaching, false);
        int cell = player.game().boardModel.getCursor().cell;
        assertTrue(cell >= 0 && grid.values[cell] < 0);

        // secondary holds the cell's solved value, which the second test enters as the right
        // answer. Adding 1 modulo 4 gives a different digit, so this entry is wrong: a solution of
        // 3 taps tile "0".
        player.tapTile(Integer.toString((grid.secondary[cell] + 1) % 4));

        // After coaching, mistakes are checked without asking; the wrong value is marked and
        // scores are off.
        pick(player, R.id.mistakes, false);
        assertEquals(2, player.game().boardModel.rowState[cell]);
        assertFalse(player.game().timedGame.isRecording());
        // A frame refreshes the toolbar timer, which shows "***" while no score is recorded.
        player.frame();
        TextView timer = player.activity.getSupportActionBar().getCustomView().findViewById(R.id.toolbar_timer);
        assertEquals("***", timer.getText().toString());

        // Reset keeps the puzzle and clears the entries.
        int[] given = grid.given.clone();
        pick(player, R.id.reset, true);
        grid = player.game().boardModel.getGrid();
        assertEquals(-1, grid.values[cell]);
        // Compared as text because assertEquals on two int arrays would only compare identity.
        assertEquals(java.util.Arrays.toString(given), java.util.Arrays.toString(grid.given));

        // A new game records scores again.
        pick(player, R.id.make, true);
        assertTrue(player.game().timedGame.isRecording());
        assertFalse(player.game().timedGame.isFinished());

        pick(player, R.id.highscores, false);
        Intent high = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(EntityHighActivity.class.getName(), high.getComponent().getClassName());
        // The high-score screen's intent carries the game's ScoreTarget.
        assertEquals("single_standard_complete", ScoreTarget.fromIntent(high).targetType);
        pick(player, R.id.leaderboard, false);
        assertEquals(EntityBestActivity.class.getName(), shadowOf(player.activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(player.activity).clickMenuItem(android.R.id.home);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void timerRunsAndSolvedGameIsScored() throws Exception {
        // Written with commit so the preference is stored before the game reads it while being
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("timer_show_checkbox", true).commit();
        GamePlayer player = new GamePlayer("single_standard_complete", 4, 0);
        PuzzleSolution grid = player.game().boardModel.getGrid();
        TextView timer = player.activity.getSupportActionBar().getCustomView().findViewById(R.id.toolbar_timer);
        // Serves only as a sink for writeGameState, so that elapsed can be read.
        ContestRecord clock = new ContestRecord();

        int moves = 0;
        // Loops until emptyCell finds none (-1). Each right entry fills one cell, so moves ends at
        // the number of empty cells.
        for (int cell = player.emptyCell(0); cell >= 0; cell = player.emptyCell(0)) {
            player.tapCell(cell);
            // On the first move only, a 30 ms sleep between two frames must raise elapsed, and the
            // timer must read minutes and two-digit seconds such as "0:00".
            if (moves == 0) {
                player.frame();
                player.game().writeGameState(clock);
                long before = clock.elapsed;
                Thread.sleep(30);
                player.frame();
                player.game().writeGameState(clock);
                assertTrue(clock.elapsed > before);
                assertTrue(timer.getText().toString().matches("\\d+:\\d\\d"));
            }
            // Tile keys are 0-based values, on the same scale as secondary.
            player.tapTile(Integer.toString(grid.secondary[cell]));
            moves++;
        }
        assertTrue(player.game().timedGame.isFinished());
        // The clock stops at the win.
        player.game().writeGameState(clock);
        long end = clock.elapsed;
        Thread.sleep(30);
        player.frame();
        player.game().writeGameState(clock);
        assertEquals(end, clock.elapsed);

        androidx.appcompat.app.AlertDialog won = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        TextView message = won.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(player.activity.getString(R.string.prompt_you_won_the_game)));
        assertFalse(shadowOf(player.activity).getOptionsMenu().findItem(R.id.reset).isEnabled());

        // The score reaches the database, as the statistics screen reads it.
        CountDownLatch read = new CountDownLatch(1);
        // run only counts down; stats.scoreSets is read after the latch releases.
        ScoreSetsTask stats = new ScoreSetsTask() {
            @Override public void run() { read.countDown(); }
        };
        SudokuApp.getInstance().getScoreRepository().fetchScoresAsync(SudokuApp.getInstance().getScoreDatabase(),
                new ScoreTarget("single_standard_complete", 4, 0), stats);
        // Fails if the repository does not call back within 10 seconds.
        assertTrue(read.await(10, TimeUnit.SECONDS));
        assertEquals(1, stats.scoreSets.allRecords.size());
        Record record = stats.scoreSets.allRecords.get(0);
        assertEquals(moves, record.move);
        // The stored time is elapsed with its last seven digits dropped, times 10: an end of
        // 1_234_567_890 gives 10 * 123 = 1230.
        assertEquals(10 * (end / 10_000_000L), record.time);
        assertNotEquals(0, record.time);

        // "Start a new game" from the dialog.
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GamePlayer.idle();
        player.flush();
        // The won dialog's positive button starts a fresh, unfinished game that has empty cells
        // again.
        assertFalse(player.game().timedGame.isFinished());
        assertTrue(player.emptyCell(0) >= 0);
    }
}
