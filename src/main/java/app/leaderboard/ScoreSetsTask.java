/*
 * A Runnable base carrying one public ScoreSets field for subclasses' run methods to use.
 */
package app.leaderboard;

public abstract class ScoreSetsTask implements Runnable {

    public ScoreSets scoreSets;
}
