/*
 * Holds a Results source and the RankedScore choices ScoreLoader.fillSelector derives from it.
 * find returns the first choice whose label matches without regard to case, or null, which
 * includes the case where the list is still empty.
 */
package app.leaderboard;

import java.util.ArrayList;

public class ScoreSelector {

    public final ArrayList<RankedScore> choices =
            new ArrayList<>();

    public final Results source;

    public ScoreSelector(Results source) {
        this.source = source;
    }

    public RankedScore find(String label) {
        int size = choices.size();
        for (int i = 0; i < size; ++i) {
            RankedScore choice = choices.get(i);
            if (choice.label.equalsIgnoreCase(label))
                return choice;
        }
        return null;
    }
}
