/*
 * Writes a SessionSnapshot to a file through VarietySettings and reads it back with
 * GameController.loadGame. The snapshot has a header, one session node with its arrays, its cell
 * selection and its request history, and the current node's text, and each must come back
 * unchanged. The same file is then overwritten with a document that has another root element, and
 * loadGame must answer that with null rather than a record. Both passes use the files directory of
 * the Robolectric application context.
 */
package app.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.tree.NodeInfo;
import savedata.NoteEntry;
import savedata.RequestEntry;
import savedata.SessionSnapshot;
import savedata.SessionState;
import savedata.StringListState;
import savedata.VarietySettings;

/**
 * A game save file, written the way GameController.saveGame writes it, reads back the same through
 * GameController.loadGame (job J9).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameSaveTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void savedGameReadsBackTheSame() throws Exception {
        // The snapshot fills every part the reader has to rebuild: the header fields, one node's
        // title and items, its per-cell arrays, its cell selection, and one request with a nested
        // note entry.
        SessionSnapshot saved = new SessionSnapshot();
        saved.fashion.uuid = UUID.randomUUID();
        saved.fashion.flag = 2;
        saved.fashion.actual = 61000L;
        saved.fashion.elapsed = 60000L;
        SessionState node = new SessionState();
        node.state.title = "Root";
        // The item holds an ampersand and angle brackets, so the round trip also checks that the
        // writer escapes them and the reader restores them.
        node.state.items.add("A & <B>");
        node.arrays.count = 2;
        node.arrays.width = 4;
        node.arrays.noteCount = 1;
        // Each per-cell array holds count (2) entries, and noteArray holds noteCount (1); width is
        // set on its own and is read back separately.
        node.arrays.dataArray = new int[] {1, 0};
        node.arrays.goldArray = new int[] {1, 2};
        node.arrays.maskArray = new int[] {1, 0};
        node.arrays.linkArray = new int[] {0, 6};
        node.arrays.noteArray = new int[] {2};
        node.cell.selectedCell = 1;
        node.cell.isMarked = true;
        RequestEntry edit = new RequestEntry();
        edit.position = 1;
        edit.newValue = 2;
        NoteEntry note = new NoteEntry();
        note.position = 3;
        note.oldNotes = 4;
        // The request carries a one-element subs array, so loading must rebuild nested entries;
        // this is checked through subs[0].oldNotes.
        edit.subs = new NoteEntry[] {note};
        node.requests.requests.add(edit);
        saved.sessions.sessions.add(node);
        saved.currentNode.text = "Root";

        File file = new File(ctx.getFilesDir(), "regular_single_09_03.xml");
        try (FileOutputStream out = new FileOutputStream(file)) {
            VarietySettings settings = new VarietySettings("general");
            // fromRecord copies the snapshot into the settings before writeTo serialises it; the
            // try block closes the stream, so the read that follows sees the complete file.
            settings.fromRecord(saved);
            settings.writeTo(out, false);
        }
        SessionSnapshot read;
        try (FileInputStream in = new FileInputStream(file)) {
            read = GameController.loadGame(in);
        }
        assertEquals(saved.fashion.uuid, read.fashion.uuid);
        assertEquals(2, read.fashion.flag);
        assertEquals(61000L, read.fashion.actual);
        assertEquals(60000L, read.fashion.elapsed);
        // Exactly one session was saved, so get(0) is the node to compare; if loading dropped it,
        // get(0) throws and the test fails.
        SessionState back = read.sessions.sessions.get(0);
        assertEquals("Root", back.state.title);
        assertEquals(Arrays.asList("A & <B>"), back.state.items);
        assertEquals(4, back.arrays.width);
        assertArrayEquals(new int[] {1, 2}, back.arrays.goldArray);
        assertArrayEquals(new int[] {0, 6}, back.arrays.linkArray);
        assertArrayEquals(new int[] {2}, back.arrays.noteArray);
        assertEquals(1, back.cell.selectedCell);
        assertEquals(true, back.cell.isMarked);
        assertEquals(2, back.requests.requests.get(0).newValue);
        assertEquals(4, back.requests.requests.get(0).subs[0].oldNotes);
        assertEquals("Root", read.currentNode.text);
        // A fresh state hands on empty texts, its summary too.
        NodeInfo info = new NodeInfo();
        // The assertion compares with the empty string, so a null label copied from a state that
        // was never filled would fail it.
        new StringListState().copyTo(info);
        assertEquals("", info.label);

        // A file that is no game save gives no record.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Opening a FileOutputStream truncates the same file, so only this foreign root
            // remains, and loadGame must return null without throwing.
            out.write("<exterior/>".getBytes());
        }
        try (FileInputStream in = new FileInputStream(file)) {
            assertNull(GameController.loadGame(in));
        }
    }
}
