package app.map;

import savedata.NoteEntry;

/**
 * Mapping: x to position, y to oldNotes, z to newNotes. This is mirrored in applySnapshot.
 */
public class Coord3 {

    public int x;
    public int y;
    public int z;

    public NoteEntry toSnapshot() {
        NoteEntry res = new NoteEntry();

        res.position = this.x;
        res.oldNotes = this.y;
        res.newNotes = this.z;

        return res;
    }

    public void applySnapshot(NoteEntry n) {
        this.x = n.position;
        this.y = n.oldNotes;
        this.z = n.newNotes;
    }
}
