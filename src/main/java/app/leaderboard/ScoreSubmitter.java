/*
 * Single-method class whose submit takes one ScoreRecord.
 */
package app.leaderboard;

public class ScoreSubmitter {

    public void submit(ScoreRecord record) {
        throw null;
    }
}
