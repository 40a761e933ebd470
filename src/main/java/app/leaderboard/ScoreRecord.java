/*
 * Describes one finished result: the target's type, size and mark, plus the player uuid, the
 * record date, the time and the moves.
 */
package app.leaderboard;

import java.util.Locale;

public class ScoreRecord {

    public String targetType;
    public int targetSize;
    public int targetMark;

    public String uuid;
    public long recordDate;

    public long resultTime;
    public int resultMove;

    /**
     * %tF and %tR read recordDate as milliseconds since the epoch and print it as a year-month-day
     * date and an hours:minutes time in the default time zone.
     */
    @Override
    public String toString() {
        return "------- SCORE -------\n" +
                "Target Type = " + targetType + "\n" +
                "Target Size = " + targetSize + "\n" +
                "Target Mark = " + targetMark + "\n" +
                "Record Uuid = " + uuid + "\n" +
                "Record Date = " + String.format(Locale.US, "%tF at %tR", recordDate, recordDate) + "\n" +
                "Result Time = " + resultTime + "\n" +
                "Result Move = " + resultMove + "\n" +
                "------- SCORE -------\n";
    }
}
