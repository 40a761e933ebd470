/*
 * Holds a ScoreSets and the entries and rankings Leaderboards.refresh derives from it; both lists
 * are final, so refresh clears and refills them in place.
 */
package app.leaderboard;

import java.util.ArrayList;

public class Ranking {

    public final ArrayList<Entry> entries =
            new ArrayList<>();

    public final ArrayList<RankedRecord> rankings =
            new ArrayList<>();

    public final ScoreSets records;

    public Ranking(ScoreSets records) {
        this.records = records;
    }

    /**
     * Case-insensitive linear search that returns the first match, or null when nothing matches,
     * e.g. before refresh has run.
     */
    public Entry findEntry(String label) {
        int size = entries.size();
        for (int i = 0; i < size; ++i) {
            Entry entry = entries.get(i);
            if (entry.label.equalsIgnoreCase(label))
                return entry;
        }
        return null;
    }
}
