package app.leaderboard;

public abstract class ResultsTask implements Runnable {

    public ScoreSets results;
}
