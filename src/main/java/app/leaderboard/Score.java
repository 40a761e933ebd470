/*
 * A fetched score; ScoreLoader.loadBest uses it only when valid is true and neither score nor
 * stamp is negative.
 */
package app.leaderboard;

public class Score {

    public int place;
    public String label;

    public long score;
    public long stamp;

    public boolean valid;

    public Score() {
        place = -1;
        label = "";
        score = -1L;
        stamp = -1L;
        valid = false;
    }
}
