/*
 * Turns a Results set into the six RankedScore choices of a ScoreSelector, one per best-of board,
 * using the labels and order Leaderboards.refresh uses.
 */
package app.leaderboard;

public class ScoreLoader {

    /**
     * Each usable score overwrites the one before it, so the result is the last usable score in
     * list order, not the first. When no score is usable, place, score and stamp stay -1.
     */
    public static RankedScore loadBest(String label, ScoreList scores) {
        RankedScore choice = new RankedScore();
        choice.label = label;
        int size = scores.scores.size();
        for (int i = 0; i < size; ++i) {
            Score score = scores.scores.get(i);
            if (!score.valid)
                continue;
            if (score.score < 0)
                continue;
            if (score.stamp < 0)
                continue;
            choice.place = score.place;
            choice.score = score.score;
            choice.stamp = score.stamp;
        }
        return choice;
    }

    public static void fillSelector(ScoreSelector storage) {

        // The choices are cleared before the null check, so a selector without a source ends up
        // with an empty list.
        storage.choices.clear();
        storage.choices.ensureCapacity(6);

        Results boards = storage.source;
        if (boards == null)
            return;

        storage.choices.add(loadBest(
                "Time:Best:01", boards.timeBest01));

        storage.choices.add(loadBest(
                "Time:Best:03", boards.timeBest03));

        storage.choices.add(loadBest(
                "Time:Best:05", boards.timeBest05));

        storage.choices.add(loadBest(
                "Move:Best:01", boards.moveBest01));

        storage.choices.add(loadBest(
                "Move:Best:03", boards.moveBest03));

        storage.choices.add(loadBest(
                "Move:Best:05", boards.moveBest05));
    }
}
