/*
 * Builds the export's page list. It takes every registered pattern name and, for each, every size
 * in that name's progress entry, making one PageEntry per name and size pair, grouped by name in
 * registry order.
 */
package magic.mobot.core;

import android.content.res.Resources;

import java.util.ArrayList;

import app.browse.SudokuApp;
import app.puzzle.PatternRegistry;

/**
 * The pages of the export: one group for each variant, with its rules page at each size the
 * gallery offers.
 */
public class PageCatalog {
    public static ArrayList<PageGroup> load(Resources res) {
        ArrayList<PageGroup> groups = new ArrayList<>();
        for (String name : PatternRegistry.listPatternNames()) {
            PageGroup group = new PageGroup();
            for (Integer size : SudokuApp.getInstance().getProgressMap().get(name).getSizes()) {
                // Pages are added in getSizes order, which sets their order within the group.
                group.getPages().add(new PageEntry(name, size));
            }
            groups.add(group);
        }
        return groups;
    }
}
