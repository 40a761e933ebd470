/*
 * Mutable holder for one record. A value of -1 in time, move or either index marks a value not yet
 * filled in, while date is fixed at construction.
 */
package app.leaderboard;

/**
 * One dated record with its positions (from 0) in the time-ordered and the move-ordered lists.
 */
public class RankedRecord {

    public final long date;

    public long time;
    public int move;

    public int timeIndex;
    public int moveIndex;

    public RankedRecord(long date) {
        this.date = date;
        time = -1L;
        move = -1;
        timeIndex = -1;
        moveIndex = -1;
    }
}
