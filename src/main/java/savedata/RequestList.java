package savedata;

import java.util.ArrayList;

import app.map.MoveRecord;
import state.MoveList;

/**
 * Saved form of a MoveList, with one RequestEntry per snapshot, in the same order.
 */
public class RequestList {
    public final ArrayList<RequestEntry> requests = new ArrayList<RequestEntry>();
    /**
     * Rebuilds the target list from scratch with a new MoveRecord per request, so it ends with
     * exactly these requests.
     */
    public void copyTo(final MoveList list) {
        final var snapshots = list.list;
        snapshots.clear();
        
        final var requests = this.requests;
        
        final int count = requests.size();
        snapshots.ensureCapacity(count);
        for (var index = 0; index < count; index++) {
            final var request = requests.get(index);
            final var snapshot = new MoveRecord();
            snapshot.applySnapshot(request);
            snapshots.add(snapshot);
        }
    }
    /**
     * Clears first, so the result holds exactly one entry per snapshot, in order.
     */
    public void copyFrom(final MoveList list) {
        var requests = this.requests;
        requests.clear();
        
        var snapshots = list.list;
        
        final var count = snapshots.size();
        requests.ensureCapacity(count);
        for (var index = 0; index < count; ++index) {
            final var request = snapshots.get(index).toSnapshot();
            requests.add(request);
        }
    }
}
