/*
 * One recorded result, treated as unset while date is -1.
 */
package app.leaderboard;

import java.util.Locale;

public class Record {

    public String uuid;
    public long date;

    public long time;
    public int move;

    public Record() {
        uuid = "";
        date = -1;
        time = -1;
        move = -1;
    }

    /**
     * This text is also the identity key in Leaderboards.buildRankings, so records with equal
     * uuid, date, time and move count as the same record.
     */
    @Override
    public String toString() {
        return String.format(
                Locale.US,
                "Uuid = %s Date = %d Time = %d Move = %d",
                uuid, date, time, move);
    }
}
