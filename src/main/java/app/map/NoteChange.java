/*
 * toSnapshot copies the three int fields to a new NoteEntry, and applySnapshot copies them back by
 * overwriting this object in place. A round trip returns equal values.
 */
package app.map;

import savedata.NoteEntry;

/**
 * A peer cell whose notes a move changed: its position and its notes before and after. Each
 * field maps onto the NoteEntry field of the same name, and applySnapshot mirrors toSnapshot.
 */
public class NoteChange {

    public int position;
    public int oldNotes;
    public int newNotes;

    public NoteEntry toSnapshot() {
        NoteEntry res = new NoteEntry();

        res.position = this.position;
        res.oldNotes = this.oldNotes;
        res.newNotes = this.newNotes;

        return res;
    }

    /**
     * A null entry throws NullPointerException.
     */
    public void applySnapshot(NoteEntry n) {
        this.position = n.position;
        this.oldNotes = n.oldNotes;
        this.newNotes = n.newNotes;
    }
}
