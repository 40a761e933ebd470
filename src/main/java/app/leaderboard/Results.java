/*
 * Six score lists, one for each board label ScoreLoader.fillSelector uses: best 1, 3 and 5 for
 * time and for moves.
 */
package app.leaderboard;

public class Results {

    public final ScoreList timeBest01 = new ScoreList();
    public final ScoreList timeBest03 = new ScoreList();
    public final ScoreList timeBest05 = new ScoreList();

    public final ScoreList moveBest01 = new ScoreList();
    public final ScoreList moveBest03 = new ScoreList();
    public final ScoreList moveBest05 = new ScoreList();

    public Results() { }
}
