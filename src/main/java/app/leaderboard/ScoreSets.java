/*
 * Bundles the time, move and combined record lists, which Leaderboards.buildRankings requires to
 * have one length. The lists are stored by reference, so changes made by the caller show through
 * here.
 */
package app.leaderboard;

import java.util.ArrayList;

public class ScoreSets {

    public final ArrayList<Record> timeRecords;
    public final ArrayList<Record> moveRecords;
    public final ArrayList<Record> allRecords;

    public ScoreSets(ArrayList<Record> timeRecords,
                     ArrayList<Record> moveRecords,
                     ArrayList<Record> allRecords) {
        this.timeRecords = timeRecords;
        this.moveRecords = moveRecords;
        this.allRecords = allRecords;
    }
}
