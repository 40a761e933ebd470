package app.map;

import savedata.NoteEntry;
import savedata.RequestEntry;

/**
 * View state that maps field by field onto RequestEntry save data, with segments stored as
 * NoteEntry subs.
 */
public class ViewSnapshot {

    public int bearing;
    public int zoomLevel;
    public int tilt;
    public int centerX;
    public int centerY;
    public Coord3[] segments;

    /**
     * A null or empty segments array both produce subs == null, so an empty array does not survive
     * a round trip. A null element in segments throws.
     */
    public RequestEntry toSnapshot() {
        RequestEntry result = new RequestEntry();
        result.position = bearing;
        result.oldValue = zoomLevel;
        result.newValue = tilt;
        result.oldNotes = centerX;
        result.newNotes = centerY;
        result.subs = null;
        Coord3[] src = this.segments;
        if (src == null) return result;
        int count = src.length;
        if (count > 0) {
            result.subs = new NoteEntry[count];
            for (int i=0; i<count; i++) {
                Coord3 cur = this.segments[i];
                NoteEntry sub = cur.toSnapshot();
                result.subs[i] = sub;
            }
        }
        return result;
    }

    /**
     * Overwrites every field. A null or empty subs leaves segments null, and each entry gets a
     * fresh Coord3.
     */
    public void applySnapshot(RequestEntry snapshot) {
        this.bearing = snapshot.position;
        this.zoomLevel = snapshot.oldValue;
        this.tilt = snapshot.newValue;
        this.centerX = snapshot.oldNotes;
        this.centerY = snapshot.newNotes;
        this.segments = null;
        NoteEntry[] src = snapshot.subs;
        if (src == null) return;
        int count = src.length;
        if (count > 0) {
            this.segments = new Coord3[count];
            for (int i=0; i<count; i++) {
                this.segments[i] = new Coord3();
                this.segments[i].applySnapshot(snapshot.subs[i]);
            }
        }
    }
}
