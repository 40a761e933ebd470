/*
 * A result picked by label; place, score and stamp stay -1 until ScoreLoader.loadBest finds a
 * usable score.
 */
package app.leaderboard;

import java.util.Locale;

public class RankedScore {

    public String label;
    public long place;
    public long score;
    public long stamp;

    public RankedScore() {
        label = "";
        place = -1L;
        score = -1L;
        stamp = -1L;
    }

    /**
     * The stamp is printed under the name Valid.
     */
    @Override
    public String toString() {
        return String.format(
                Locale.US,
                "Label = %s " +
                        "Place = %d " +
                        "Score = %d " +
                        "Valid = %d", label, place, score, stamp);
    }
}
