/*
 * One leaderboard entry whose label, value and stamp are sent together as one group by the upload
 * payload.
 */
package app.leaderboard;

import java.util.Locale;

public class Entry {
    public String label;
    public long value;
    public long stamp;

    /**
     * -1 in value and stamp marks an unset entry; bestTimeEntry and bestMoveEntry leave those
     * values when there are too few records.
     */
    public Entry() {
        label = "";
        value = -1L;
        stamp = -1L;
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
                "Label = %s " +
                "Value = %d " +
                "Stamp = %d", label, value, stamp);
    }
}
