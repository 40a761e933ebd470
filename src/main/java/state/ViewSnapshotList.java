package state;

import app.map.ViewSnapshot;

import java.util.ArrayList;

/**
 * The undo history of one node, oldest move first.
 */
public class ViewSnapshotList {
    public final ArrayList<ViewSnapshot> list = new ArrayList<>();

    public void clear() {
        list.clear();
    }
}
