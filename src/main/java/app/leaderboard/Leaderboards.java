/*
 * Derives leaderboard summaries from a Ranking's ScoreSets. refresh rebuilds six best-of entries:
 * the average time and the average moves over the first 1, 3 and 5 records of the time and move
 * lists. It then rebuilds the per-record rankings. buildRankings pairs each dated record in the
 * combined list with its index in the time list and its index in the move list, matching records
 * by their toString text. A record with date -1 counts as unset everywhere in this file.
 */
package app.leaderboard;

import debug.Assertions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Leaderboards {

    // AVERAGES THE MOVE COUNTS OF THE FIRST `counts` RECORDS
    public static Entry bestMoveEntry(ArrayList<Record> records, int counts) {
        Entry entry = new Entry();
        entry.label = String.format(Locale.US,
                "Move:Best:%02d", counts);
        if (records.size() < counts)
            return entry;
        long date = Long.MAX_VALUE;
        long sum = 0L;
        for (int i = 0; i < counts; ++i) {
            Record record = records.get(i);
            date = Math.min(
                    date, record.date);
            sum += record.move * 1_000L;
        }
        sum /= counts;
        // An unset record (date -1) among them leaves the entry unset.
        if (sum < 0L || date < 0L)
            return entry;
        entry.value = sum;
        entry.stamp = date;
        return entry;
    }

    // AVERAGES THE TIMES OF THE FIRST `counts` RECORDS
    public static Entry bestTimeEntry(ArrayList<Record> records, int counts) {
        Entry entry = new Entry();
        entry.label = String.format(Locale.US,
                "Time:Best:%02d", counts);
        if (records.size() < counts)
            return entry;
        long date = Long.MAX_VALUE;
        long sum = 0L;
        for (int i = 0; i < counts; ++i) {
            Record record = records.get(i);
            date = Math.min(
                    date, record.date);
            sum += (record.time / 10L) * 10L;
        }
        sum /= counts;
        // An unset record (date -1) among them leaves the entry unset.
        if (sum < 0L || date < 0L)
            return entry;
        entry.value = sum;
        entry.stamp = date;
        return entry;
    }

    // BUILDS ONE RANKING PER DATED RECORD, WITH ITS POSITIONS IN THE TIME AND MOVE LISTS
    public static void buildRankings(ArrayList<RankedRecord> rankings, Ranking records) {

        // Clearing first means the output holds only what this call builds.
        rankings.clear();

        // SOME BASIC SANITY CHECKS AS USUAL!
        int sizeAll = records.records.allRecords.size();
        if (records.records.timeRecords.size() != sizeAll)
            Assertions.fail();
        if (records.records.moveRecords.size() != sizeAll)
            Assertions.fail();

        // a. ATTACH POSITIONS (IN ALL TIME-SET) TO THE MATCHING RECORD (FROM THE TIME LEADERBOARD)
        HashMap<String, Integer> timeIndex = new HashMap<>(sizeAll);
        for (int i = 0; i < sizeAll; ++i) {
            Record record = records.records.timeRecords.get(i);
            if (record.date < 0L)
                continue;
            String key = record.toString();
            if (timeIndex.containsKey(key))
                Assertions.fail();
            timeIndex.put(key, i);
        }

        // b. ATTACH POSITIONS (IN ALL MOVE-SET) TO THE MATCHING RECORD (FROM THE MOVE LEADERBOARD)
        HashMap<String, Integer> moveIndex = new HashMap<>(sizeAll);
        for (int i = 0; i < sizeAll; ++i) {
            Record record = records.records.moveRecords.get(i);
            if (record.date < 0L)
                continue;
            String key = record.toString();
            if (moveIndex.containsKey(key))
                Assertions.fail();
            moveIndex.put(key, i);
        }

        // c. GENERATES RANKINGS (IN REVERSE ORDER) FROM THE COMBINED (ALL) LEADERBOARDS
        rankings.ensureCapacity(sizeAll);
        // Walking backwards emits rankings in reverse order of allRecords; with dated records at
        // 0, 1 and 2, the output holds 2, 1, 0.
        for (int i = sizeAll - 1; i >= 0; --i) {

            // 1.) GET THE NEXT RECORD FROM THE COMBINED RECORDS & CHECK; WHETHER THE RECORD
            //     EXISTS (WHEN THE RECORD DATE IS -1L THE RECORD ITSELF IS NOT SPECIFIED)
            Record record = records.records.allRecords.get(i);
            if (record.date < 0L)
                continue;

            // 2.) DEFINE THE MATCHING RECORD MAP KEY (USING THE RECORD, I.E UUID, DATE, TIME AND MOVE)
            String key = record.toString();
            // Every dated record in the combined list must also appear, with identical fields, in
            // both the time list and the move list, because matching compares the full text.
            if (!timeIndex.containsKey(key))
                Assertions.fail();
            if (!moveIndex.containsKey(key))
                Assertions.fail();

            // 3.) WE HAVE TO FETCH THE CORRESPONDING POSITIONS FROM THE LEADER BOARDS (MATCHING)
            RankedRecord ranking = new RankedRecord(
                    record.date);

            ranking.time = record.time;
            ranking.move = record.move;

            // MAKE USE OF THE MATCHING INDEXES TO COLLECT RESPECTIVE l. BOARDS' POSITIONS
            ranking.timeIndex = timeIndex.get(key);
            ranking.moveIndex = moveIndex.get(key);

            // 4.) LAST AND THE MOST IMPORTANT STEP! JUST ADD THE RANKING INCL. MATCHING POSITIONS
            rankings.add(ranking);
        }
    }

    /**
     * Rebuilds entries in the fixed order Time 1, 3, 5 then Move 1, 3, 5, the same order and
     * labels ScoreLoader.fillSelector uses, then rebuilds the rankings.
     */
    public static void refresh(Ranking records) {
        records.entries.clear();
        records.entries.ensureCapacity(6);
        records.entries.add(bestTimeEntry(records.records.timeRecords, 1));
        records.entries.add(bestTimeEntry(records.records.timeRecords, 3));
        records.entries.add(bestTimeEntry(records.records.timeRecords, 5));
        records.entries.add(bestMoveEntry(records.records.moveRecords, 1));
        records.entries.add(bestMoveEntry(records.records.moveRecords, 3));
        records.entries.add(bestMoveEntry(records.records.moveRecords, 5));
        buildRankings(records.rankings, records);
    }
}
