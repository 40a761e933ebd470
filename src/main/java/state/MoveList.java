/*
 * Wraps a list of move records; clear empties it in place, so any holder of list sees the change.
 */
package state;

import app.map.MoveRecord;

import java.util.ArrayList;

/**
 * The undo history of one node, oldest move first.
 */
public class MoveList {
    public final ArrayList<MoveRecord> list = new ArrayList<>();

    public void clear() {
        list.clear();
    }
}
