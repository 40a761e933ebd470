/*
 * Holds the mutable list of Score objects for one board.
 */
package app.leaderboard;

import java.util.ArrayList;

public class ScoreList {
    public final ArrayList<Score> scores = new ArrayList<>();
}
