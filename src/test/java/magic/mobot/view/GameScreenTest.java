/*
 * Exercises the game screen through GamePlayer across several puzzle types, checking the board
 * model, the cursor and the magnifier's Follower after each gesture. Every test builds its own
 * player. The restore test depends on what a destroyed activity leaves behind for the next one
 * built for the same type.
 */
package magic.mobot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.motion.Follower;
import magic.sudoku.pro.R;
import solution.Bits;
import solution.PuzzleSolution;

/**
 * The game screen opens, a tap selects a cell, the toolbar enters values and notes, erases and
 * undoes, the magnifier follows the finger, and the game survives leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreenTest {

    @Test
    public void opensEveryFamilyAndShape() throws Exception {
        // One type name per family, each opened with size 4 and level 0.
        String[] types = { "single_standard_complete", "double_diagonal_complete", "triple_interior_complete",
                "zigzag_standard_moreless", "flower_diagonal_complete", "carpet_standard_complete" };
        for (String type : types) {
            GamePlayer player = new GamePlayer(type, 4, 0);
            assertEquals(type, View.VISIBLE, player.board.getVisibility());
            TextView level = player.activity.getSupportActionBar().getCustomView().findViewById(R.id.toolbar_level);
            // Level 0 is shown as "Level 1".
            assertEquals("Level 1", level.getText().toString());
            // The board shows the puzzle: every cell can be picked on the screen.
            PuzzleSolution grid = player.game().boardModel.getGrid();
            assertTrue(type, player.emptyCell(0) >= 0);
            // where fails for a cell that no sampled pixel picks, so this checks that every cell
            // can be reached.
            for (int i = 0; i < grid.count; i++) player.where(i);
            // Each player is destroyed before the next one opens.
            player.leave();
        }
    }

    @Test
    public void tapsEnterValuesNotesEraseAndUndo() throws Exception {
        GamePlayer player = new GamePlayer("single_standard_complete", 4, 0);
        PuzzleSolution grid = player.game().boardModel.getGrid();
        int cell = player.emptyCell(0);
        player.tapCell(cell);
        assertEquals(cell, player.game().boardModel.getCursor().cell);
        player.tapTile("1");
        assertEquals(1, grid.values[cell]);
        player.tapTile("clean");
        assertEquals(-1, grid.values[cell]);
        player.tapTile("undo");
        // undo brings back the value that the erase removed.
        assertEquals(1, grid.values[cell]);
        // A gesture that a parent takes over ends with a cancel, which the toolbar ignores.
        ToolbarView toolbar = GamePlayer.find(player.activity.getWindow().getDecorView(), ToolbarView.class);
        toolbar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));

        player.tapTile("notes");
        // The first cell now holds 1, so emptyCell(0) gives another cell.
        int other = player.emptyCell(0);
        player.tapCell(other);
        player.tapTile("2");
        // In notes mode the tile sets mark 2 in the cell's bits and leaves its value empty.
        assertTrue(Bits.contains(grid.bits[other], 2));
        assertEquals(-1, grid.values[other]);
        // A second tap on the selected cell deselects it.
        player.tapCell(other);
        assertEquals(-1, player.game().boardModel.getCursor().cell);
    }

    @Test
    public void magnifierFollowsTheFinger() throws Exception {
        GamePlayer player = new GamePlayer("single_standard_complete", 4, 0);
        Follower lens = player.board.renderer.touchTracker;
        player.tapTile("zoom");
        assertTrue(lens.enabled);
        int cell = player.emptyCell(0);
        // The first touch lands 30 pixels right of this centre, so the lens's position can be told
        // apart from the cell's.
        float[] p = player.where(cell);
        // The first touch places the lens and picks nothing; the lens follows the finger.
        GamePlayer.touch(player.board, p[0] + 30, p[1]);
        player.flush();
        assertTrue(lens.isActive());
        assertEquals(-1, player.game().boardModel.getCursor().cell);
        player.board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        player.flush();
        // Within one pixel of the finger's x after the move.
        assertEquals(p[0], lens.screenPoint.x, 1.0);
        // Draws with the lens in its new place before it is tapped.
        player.frame();
        // A touch on the lens picks the cell under it.
        GamePlayer.touch(player.board, p[0], p[1]);
        player.flush();
        assertEquals(cell, player.game().boardModel.getCursor().cell);
        // A second "zoom" tap turns the magnifier off.
        player.tapTile("zoom");
        assertFalse(lens.enabled);
    }

    @Test
    public void leavingAndReopeningRestoresTheGame() throws Exception {
        GamePlayer player = new GamePlayer("double_standard_moreless", 4, 0);
        int cell = player.emptyCell(0);
        // Kept to show that the reopened game is the same puzzle, not a new one.
        int[] given = player.game().boardModel.getGrid().given.clone();
        player.tapCell(cell);
        player.tapTile("3");
        player.leave();
        // Leaving again before the board is first drawn keeps the save.
        GamePlayer.launch("double_standard_moreless", 4, 0).pause().stop().destroy();

        // A new activity for the same type, built after the earlier ones are destroyed, must read
        // back the entered 3.
        GamePlayer again = new GamePlayer("double_standard_moreless", 4, 0);
        assertEquals(3, again.game().boardModel.getGrid().values[cell]);
        assertEquals(Arrays.toString(given), Arrays.toString(again.game().boardModel.getGrid().given));
    }
}
