/*
 * Moves score database work off the caller's thread by posting tasks to one DatabaseThread started
 * in the constructor. Because that single looper runs posts in order, saves, clears, purges and
 * reads run one at a time in the order they were submitted. FetchTask reads the three sorted lists
 * for a target and hands them to a ScoreSetsTask. QueryTask also ranks those lists, refreshes
 * Leaderboards, uploads the entries and hands the parsed reply to a BoardTask. Callbacks run on
 * the worker thread, not the caller's.
 */
package app.scores;

import app.leaderboard.BoardTask;
import app.leaderboard.Leaderboards;
import app.leaderboard.LeaderboardClient;
import app.leaderboard.Ranking;
import app.leaderboard.Record;
import app.leaderboard.ResponseParser;
import app.leaderboard.ScoreSetsTask;
import app.leaderboard.ScoreRecord;
import app.leaderboard.ScoreSets;
import app.puzzle.PatternNames;

import java.util.ArrayList;

public class ScoreRepository {

    private final DatabaseThread worker;

    public ScoreRepository() {
        worker = new DatabaseThread();
        // start must come before createHandler, because getLooper only returns a looper for a
        // started thread and waits until that looper is ready.
        worker.start();
        worker.createHandler();
    }

    public void fetchScoresAsync(ScoreDatabase db, ScoreTarget target, ScoreSetsTask callback) {
        if (worker == null) return;
        worker.post(new FetchTask(db, target, callback));
    }

    public void sendQueryAsync(ScoreDatabase db, String backend, String uuid, String nick, ScoreTarget target, BoardTask callback) {
        if (worker == null) return;
        worker.post(new QueryTask(db, backend, uuid, nick, target, callback));
    }

    public void saveRecordAsync(ScoreDatabase db, ScoreRecord scoreRecord) {
        if (worker == null) return;
        worker.post(new SaveTask(db, scoreRecord));
    }

    public void clearAllAsync(ScoreDatabase db) {
        if (worker == null) return;
        worker.post(new ClearTask(db));
    }

    public void deleteExpiredAsync(ScoreDatabase db) {
        if (worker == null) return;
        worker.post(new PurgeTask(db));
    }

    private static class SaveTask implements Runnable {
        private final ScoreDatabase db;
        private final ScoreRecord scoreRecord;

        public SaveTask(ScoreDatabase db, ScoreRecord scoreRecord) {
            this.db = db;
            this.scoreRecord = scoreRecord;
        }

        @Override
        public void run() {
            db.saveRecord(scoreRecord);
        }
    }

    private static class QueryTask implements Runnable {
        private final ScoreDatabase db;
        private final String backend;
        private final String uuid;
        private final String nick;
        private final String targetType;
        private final int targetSize;
        private final int targetMark;
        private final BoardTask callback;

        public QueryTask(ScoreDatabase db, String backend, String uuid, String nick, ScoreTarget target, BoardTask callback) {
            this.db = db;
            this.backend = backend;
            this.uuid = uuid;
            this.nick = nick;
            // The type name goes through PatternNames.baseNameOf once, here, so the local queries
            // and the upload both use that form rather than the raw target type.
            this.targetType = PatternNames.baseNameOf(target.targetType);
            this.targetSize = target.targetSize;
            this.targetMark = target.targetMark;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Purging first keeps expired rows out of both the ranking and the upload.
            db.deleteExpiredRecords();
            ArrayList<Record> recordsByTime = db.getRecordsOrderedByTime(targetType, targetSize, targetMark);
            ArrayList<Record> recordsByMove = db.getRecordsOrderedByMove(targetType, targetSize, targetMark);
            ArrayList<Record> recordsByDate = db.getRecordsOrderedByDate(targetType, targetSize, targetMark);

            // The Leaderboards refresh happens even when callback is null; only the network upload
            // and the reply are skipped.
            Ranking ranking = new Ranking(new ScoreSets(recordsByTime, recordsByMove, recordsByDate));
            Leaderboards.refresh(ranking);

            if (callback == null) return;
            // Any exception from the upload or the parser leaves board null, and the callback
            // still runs below, so BoardTask must handle a null board.
            try {
                String responseBody = LeaderboardClient.upload(backend, uuid, nick, targetType, targetSize, targetMark, ranking.entries);

                ResponseParser parser = new ResponseParser("query");
                parser.parse(responseBody);
                callback.board = parser.getResult();
            } catch (Exception e) {
                callback.board = null;
                e.printStackTrace();
            }

            callback.run();
        }
    }

    private static class FetchTask implements Runnable {
        private final ScoreDatabase db;
        private final String targetType;
        private final int targetSize;
        private final int targetMark;
        private final ScoreSetsTask callback;

        public FetchTask(ScoreDatabase db, ScoreTarget target, ScoreSetsTask callback) {
            this.db = db;
            this.targetType = PatternNames.baseNameOf(target.targetType);
            this.targetSize = target.targetSize;
            this.targetMark = target.targetMark;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The purge and the three reads run even when the callback is null; in that case only
            // the purge has any lasting effect.
            db.deleteExpiredRecords();
            ArrayList<Record> recordsByTime = db.getRecordsOrderedByTime(targetType, targetSize, targetMark);
            ArrayList<Record> recordsByMove = db.getRecordsOrderedByMove(targetType, targetSize, targetMark);
            ArrayList<Record> recordsByDate = db.getRecordsOrderedByDate(targetType, targetSize, targetMark);

            if (callback == null) return;
            // The result is stored on the callback before run is called, so run reads it from its
            // own field.
            callback.scoreSets = new ScoreSets(recordsByTime, recordsByMove, recordsByDate);
            callback.run();
        }
    }

    private static class ClearTask implements Runnable {
        private final ScoreDatabase db;

        public ClearTask(ScoreDatabase db) {
            this.db = db;
        }

        @Override
        public void run() {
            db.clearRecords();
        }
    }

    private static class PurgeTask implements Runnable {
        private final ScoreDatabase db;

        public PurgeTask(ScoreDatabase db) {
            this.db = db;
        }

        @Override
        public void run() {
            db.deleteExpiredRecords();
        }
    }
}
