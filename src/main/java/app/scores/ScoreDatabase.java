/*
 * SQLite helper that keeps one row per finished score in a single table, keyed by target type,
 * size and mark. saveRecord first prunes rows older than the age cutoff and then inserts the new
 * row. The three getRecordsOrderedBy* queries share one filter and return Record lists sorted
 * ascending by date, move count or time. Each write method opens and closes the database itself. A
 * schema version change drops the table, so every stored score is lost.
 */
package app.scores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.leaderboard.Record;
import app.leaderboard.ScoreRecord;

import java.util.ArrayList;

public class ScoreDatabase extends SQLiteOpenHelper {
    private static final String Database_Name = "HighScores.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade wipes every stored score.
     */
    private static final int Database_Version = 3;
    private static final String Table_Name = "ScoreTable";
    private static final String ColumnID = "_id";
    private static final String ColumnTargetType = "TargetType";
    private static final String ColumnTargetSize = "TargetSize";
    private static final String ColumnTargetMark = "TargetMark";

    private static final String ColumnRecordUuid = "RecordUuid";
    private static final String ColumnRecordDate = "RecordDate";
    private static final String ColumnResultTime = "ResultTime";
    private static final String ColumnResultMove = "ResultMove";

    public ScoreDatabase(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    /**
     * Pruning runs before each insert, so the table is trimmed on every save. deleteExpiredRecords
     * closes the database, so getWritableDatabase below opens it again.
     */
    public void saveRecord(ScoreRecord record) {
        deleteExpiredRecords();

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ColumnTargetType, record.targetType);
        values.put(ColumnTargetSize, record.targetSize);
        values.put(ColumnTargetMark, record.targetMark);

        values.put(ColumnRecordUuid, record.uuid);
        values.put(ColumnRecordDate, record.recordDate);
        values.put(ColumnResultTime, record.resultTime);
        values.put(ColumnResultMove, record.resultMove);

        // The return value of insert (the new row id, or -1 on failure) is ignored, so a failed
        // insert goes unnoticed. The "_id" null-column hack only matters for an empty
        // ContentValues, and here all seven columns are always filled.
        db.insert(Table_Name, "_id", values);
        db.close();
    }

    public void clearRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row but keeps the table. AUTOINCREMENT ids keep counting from the last one
        // used.
        db.execSQL("DELETE FROM " + Table_Name);
        db.close();
    }

    // Removes records older than 180 days
    public void deleteExpiredRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        // 15552000000 ms is 180 days × 86,400,000 ms per day, so RecordDate must hold epoch
        // milliseconds for this cutoff to work. For example, at now = 20,000,000,000 every row
        // with RecordDate below 4,448,000,000 is removed.
        db.execSQL("DELETE FROM " + Table_Name + " WHERE " + ColumnRecordDate + "<" + (System.currentTimeMillis() - 15552000000L));
        db.close();
    }

    /**
     * targetType is bound as a ? argument, while size and mark are joined into the SQL as int
     * literals. Rows come back oldest first, and no match gives an empty list.
     */
    public ArrayList<Record> getRecordsOrderedByDate(String targetType, int targetSize, int targetMark) {
        final SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Record> records = new ArrayList<>();
        Cursor cursor = db.query(Table_Name, new String[] { ColumnID, ColumnRecordUuid, ColumnRecordDate, ColumnResultTime, ColumnResultMove },
                ColumnTargetType + "=? AND " + ColumnTargetSize + "=" + targetSize + " AND " + ColumnTargetMark + "=" + targetMark,
                new String[] { String.valueOf(targetType) }, null, null, ColumnRecordDate);

        // Every looked-up column is in the projection, so none of these indexes is -1. _id is
        // selected but never read into a Record.
        int indexRecordUuid = cursor.getColumnIndex(ColumnRecordUuid);
        int indexRecordDate = cursor.getColumnIndex(ColumnRecordDate);
        int indexResultTime = cursor.getColumnIndex(ColumnResultTime);
        int indexResultMove = cursor.getColumnIndex(ColumnResultMove);

        // On an empty cursor moveToFirst returns false, so the body never runs and the list stays
        // empty.
        for(boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
            Record record = new Record();

            record.uuid = cursor.getString(indexRecordUuid);
            record.date = cursor.getLong(indexRecordDate);
            record.time = cursor.getLong(indexResultTime);
            record.move = cursor.getInt(indexResultMove);
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * Same filter as the date query, but sorted by ResultMove ascending, fewest moves first. The
     * order of rows with equal move counts is left to SQLite.
     */
    public ArrayList<Record> getRecordsOrderedByMove(String targetType, int targetSize, int targetMark) {
        final SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Record> records = new ArrayList<>();
        Cursor cursor = db.query(Table_Name, new String[] { ColumnID, ColumnRecordUuid, ColumnRecordDate, ColumnResultTime, ColumnResultMove },
                ColumnTargetType + "=? AND " + ColumnTargetSize + "=" + targetSize + " AND " + ColumnTargetMark + "=" + targetMark,
                new String[] { String.valueOf(targetType) }, null, null, ColumnResultMove);

        int indexRecordUuid = cursor.getColumnIndex(ColumnRecordUuid);
        int indexRecordDate = cursor.getColumnIndex(ColumnRecordDate);
        int indexResultTime = cursor.getColumnIndex(ColumnResultTime);
        int indexResultMove = cursor.getColumnIndex(ColumnResultMove);

        for(boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext() ) {
            Record record = new Record();

            record.uuid = cursor.getString(indexRecordUuid);
            record.date = cursor.getLong(indexRecordDate);
            record.time = cursor.getLong(indexResultTime);
            record.move = cursor.getInt(indexResultMove);
            records.add(record);
        }
        cursor.close();
        return records;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite matches type names case-insensitively, so "Integer" gives these columns INTEGER
        // affinity, the same as "INTEGER".
        String query = "CREATE TABLE " + Table_Name + " (" +
                ColumnID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ColumnTargetType + " TEXT, " +
                ColumnTargetSize + " Integer, " +
                ColumnTargetMark + " Integer, " +
                ColumnRecordUuid + " TEXT, " +
                ColumnRecordDate + " Integer, " +
                ColumnResultTime + " Integer, " +
                ColumnResultMove + " Integer);";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion is ignored: any version change drops the table and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + Table_Name + ";");
        onCreate(db);
    }

    /**
     * Sorted by ResultTime ascending, fastest first. Unlike the other two queries, this one also
     * closes the database before returning.
     */
    public ArrayList<Record> getRecordsOrderedByTime(String targetType, int targetSize, int targetMark) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Record> records = new ArrayList<>();
        Cursor cursor = db.query(Table_Name, new String[] { ColumnID, ColumnRecordUuid, ColumnRecordDate, ColumnResultTime, ColumnResultMove },
                ColumnTargetType + "=? AND " + ColumnTargetSize + "=" + targetSize + " AND " + ColumnTargetMark + "=" + targetMark,
                new String[] { String.valueOf(targetType) }, null, null, ColumnResultTime);

        int indexRecordUuid = cursor.getColumnIndex(ColumnRecordUuid);
        int indexRecordDate = cursor.getColumnIndex(ColumnRecordDate);
        int indexResultTime = cursor.getColumnIndex(ColumnResultTime);
        int indexResultMove = cursor.getColumnIndex(ColumnResultMove);

        for(boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
            Record record = new Record();

            record.uuid = cursor.getString(indexRecordUuid);
            record.date = cursor.getLong(indexRecordDate);
            record.time = cursor.getLong(indexResultTime);
            record.move = cursor.getInt(indexResultMove);
            records.add(record);
        }
        cursor.close();
        db.close();
        return records;
    }

}
