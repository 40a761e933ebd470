/*
 * Makes a two-way branch from a cell's pencil marks and steers it through the board list, checking
 * PuzzleTree's node count and the current value of that cell after each step. split returns the
 * request the game starts for its list. choose builds BoardGenesisActivity from that request, taps
 * a card or its confirmed action, and feeds the list's result back to the game. Each split or
 * "tree" tap must be followed by exactly one choose, because a started request is read only once.
 */
package magic.mobot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.puzzle.PuzzleTree;
import magic.sudoku.pro.R;

/**
 * A branch is made from a cell's pencil marks, then selected, accepted and deleted from the board
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardListTest {

    /** Marks two candidates in the cell and splits it; returns the board list it opens. */
    private static ShadowActivity.IntentForResult split(GamePlayer player, int cell) throws InterruptedException {
        // Notes mode makes the "0" and "1" taps pencil marks rather than values; it is turned off
        // again before "split".
        player.tapTile("notes");
        player.tapCell(cell);
        player.tapTile("0");
        player.tapTile("1");
        player.tapTile("notes");
        player.tapTile("split");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper for what the button posted, then waits for the GL thread before
        // the started list is read.
        GamePlayer.idle();
        player.flush();
        player.flush();
        return shadowOf(player.activity).getNextStartedActivityForResult();
    }

    /** Opens the board list, taps a card (or its action, confirmed) and hands the answer back. */
    private static void choose(GamePlayer player, ShadowActivity.IntentForResult list, int row, boolean action) throws InterruptedException {
        assertEquals(1002, list.requestCode);
        // The list is built from the very intent the game started, so it sees the same extras.
        BoardGenesisActivity boards = Robolectric.buildActivity(BoardGenesisActivity.class, list.intent).setup().get();
        RecyclerView rows = boards.findViewById(R.id.recycler_view);
        if (action) {
            // Action mode is switched on before layout, so the cards are bound with their
            // genesis_icon_make action.
            shadowOf(boards).clickMenuItem(R.id.edit);
        }
        // A RecyclerView has no view holders until it is measured and laid out; 2000 pixels is
        // tall enough for rows 0 to 2 to get holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        View card = rows.findViewHolderForAdapterPosition(row).itemView;
        if (action) {
            card.findViewById(R.id.genesis_icon_make).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            GamePlayer.idle();
        } else {
            card.findViewById(R.id.genesis_card_view).performClick();
        }
        assertTrue(boards.isFinishing());
        Intent reply = shadowOf(boards).getResultIntent();
        // Returns the list's result code and intent to the game under the original request intent,
        // as onActivityResult would.
        shadowOf(player.activity).receiveResult(list.intent, shadowOf(boards).getResultCode(), reply);
        player.flush();
    }

    @Test
    public void branchIsCreatedSelectedAcceptedAndDeleted() throws Exception {
        GamePlayer player = new GamePlayer("single_standard_complete", 4, 0);
        PuzzleTree tree = player.game().boardModel.tree;
        int cell = player.emptyCell(0);

        ShadowActivity.IntentForResult list = split(player, cell);
        // The root plus two branches; the current one is the branch that took mark 0.
        assertEquals(3, tree.nodes.size());
        assertEquals(0, tree.getCurrent().solution.values[cell]);

        // Select the other branch.
        choose(player, list, 2, false);
        // Row 2 is the second branch's card, the one holding mark 1.
        assertEquals(1, tree.getCurrent().solution.values[cell]);

        // Accept it: it becomes the one board.
        player.tapTile("tree");
        choose(player, shadowOf(player.activity).getNextStartedActivityForResult(), 2, true);
        // Accepting folds the tree into a single node named "Root" that keeps value 1.
        assertEquals(1, tree.nodes.size());
        assertEquals("Root", tree.getCurrentName());
        assertEquals(1, tree.getCurrent().solution.values[cell]);

        // Split another cell, then delete the branches from the root's card.
        int other = player.emptyCell(0);
        list = split(player, other);
        assertEquals(3, tree.nodes.size());
        // Row 0 is the root's card; its action drops both branches and leaves the cell empty (-1).
        choose(player, list, 0, true);
        assertEquals(1, tree.nodes.size());
        assertEquals(-1, tree.getCurrent().solution.values[other]);
    }
}
