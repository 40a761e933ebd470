/*
 * Builds the fixed list that MasteryAdapter shows: three tiers, each a header row followed by five
 * level rows.
 */
package app.browse;

import android.content.res.Resources;

import java.util.ArrayList;

import magic.sudoku.pro.R;

public class LevelListFactory {

    /**
     * Returns 18 items in a new list. Headers carry the tier name, with icon and level both -1.
     * Level rows carry an empty label, a drawable and a level numbered 0 to 14 with no gaps across
     * tiers. A level n sits at index n + n/5 + 1, so level 7 is at index 9.
     */
    public static ArrayList<LevelItem> buildLevelList(Resources resources) {
        ArrayList<LevelItem> container = new ArrayList<LevelItem>();
        // Level -1 marks a header; MasteryAdapter shows its label and ignores taps on it.
        container.add(new LevelItem(resources.getString(R.string.level_complexity_normal), -1, -1));
        container.add(new LevelItem("", R.drawable.ic_mark_normal_00, 0));
        container.add(new LevelItem("", R.drawable.ic_mark_normal_01, 1));
        container.add(new LevelItem("", R.drawable.ic_mark_normal_02, 2));
        container.add(new LevelItem("", R.drawable.ic_mark_normal_03, 3));
        container.add(new LevelItem("", R.drawable.ic_mark_normal_04, 4));

        container.add(new LevelItem(resources.getString(R.string.level_complexity_master), -1, -1));
        container.add(new LevelItem("", R.drawable.ic_mark_master_00, 5));
        container.add(new LevelItem("", R.drawable.ic_mark_master_01, 6));
        container.add(new LevelItem("", R.drawable.ic_mark_master_02, 7));
        container.add(new LevelItem("", R.drawable.ic_mark_master_03, 8));
        container.add(new LevelItem("", R.drawable.ic_mark_master_04, 9));

        container.add(new LevelItem(resources.getString(R.string.level_complexity_legend), -1, -1));
        container.add(new LevelItem("", R.drawable.ic_mark_legend_00, 10));
        container.add(new LevelItem("", R.drawable.ic_mark_legend_01, 11));
        container.add(new LevelItem("", R.drawable.ic_mark_legend_02, 12));
        container.add(new LevelItem("", R.drawable.ic_mark_legend_03, 13));
        container.add(new LevelItem("", R.drawable.ic_mark_legend_04, 14));

        return container;
    }

}
