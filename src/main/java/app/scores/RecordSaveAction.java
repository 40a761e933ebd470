package app.scores;

import app.browse.SudokuApp;
import app.leaderboard.ScoreRecord;
import app.leaderboard.ScoreSubmitter;

/**
 * Hands a finished score to the score repository's asynchronous save, along with the app's
 * score database.
 */
public class RecordSaveAction extends ScoreSubmitter {

    @Override
    public void submit(ScoreRecord scoreRecord) {
        SudokuApp.getInstance()
                .getScoreRepository()
                .saveRecordAsync(SudokuApp.getInstance().getScoreDatabase(), scoreRecord);
    }

}
