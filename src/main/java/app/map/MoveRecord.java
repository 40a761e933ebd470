/*
 * Converts an undo record to and from RequestEntry save data. toSnapshot copies the five int
 * fields into a new RequestEntry and turns each NoteChange into a new NoteEntry through
 * NoteChange.toSnapshot. applySnapshot reverses this, creating a new NoteChange per entry. Neither
 * direction keeps the other object's array, so later changes on one side leave the other alone.
 */
package app.map;

import savedata.NoteEntry;
import savedata.RequestEntry;

/**
 * One move of a board, kept for undo: the cell's position, its value and notes before and after,
 * and the peer notes the move changed. It maps field by field onto RequestEntry save data, with
 * noteChanges stored as NoteEntry subs.
 */
public class MoveRecord {

    public int position;
    public int oldValue;
    public int newValue;
    public int oldNotes;
    public int newNotes;
    /**
     * Null when the move changed no peer notes.
     */
    public NoteChange[] noteChanges;

    /**
     * A null or empty noteChanges array both produce subs == null, so an empty array does not
     * survive a round trip. A null element in noteChanges throws.
     */
    public RequestEntry toSnapshot() {
        RequestEntry result = new RequestEntry();
        result.position = position;
        result.oldValue = oldValue;
        result.newValue = newValue;
        result.oldNotes = oldNotes;
        result.newNotes = newNotes;
        // Set explicitly so that both a null and an empty noteChanges end with subs null.
        result.subs = null;
        NoteChange[] src = this.noteChanges;
        if (src == null) return result;
        int count = src.length;
        if (count > 0) {
            result.subs = new NoteEntry[count];
            for (int i=0; i<count; i++) {
                NoteChange cur = this.noteChanges[i];
                // Each element is copied into its own new NoteEntry; for two note changes, subs
                // holds two fresh entries.
                NoteEntry sub = cur.toSnapshot();
                result.subs[i] = sub;
            }
        }
        return result;
    }

    /**
     * Overwrites every field. A null or empty subs leaves noteChanges null, and each entry gets a
     * fresh NoteChange.
     */
    public void applySnapshot(RequestEntry snapshot) {
        this.position = snapshot.position;
        this.oldValue = snapshot.oldValue;
        this.newValue = snapshot.newValue;
        this.oldNotes = snapshot.oldNotes;
        this.newNotes = snapshot.newNotes;
        // Cleared first so an earlier array does not survive when the snapshot has no subs.
        this.noteChanges = null;
        NoteEntry[] src = snapshot.subs;
        if (src == null) return;
        int count = src.length;
        if (count > 0) {
            this.noteChanges = new NoteChange[count];
            for (int i=0; i<count; i++) {
                // A new object per entry, so this record shares nothing with the snapshot.
                this.noteChanges[i] = new NoteChange();
                this.noteChanges[i].applySnapshot(snapshot.subs[i]);
            }
        }
    }
}
