/*
 * Builds a fixed list of four records, each pairing a variant name with an integer, and hands that
 * list together with the context and both managers to EmbraceSync.applyEntries in one call.
 */
package game.variant.catalog;

import android.content.Context;

import app.palette.EmbraceSync;
import app.palette.EntryItem;
import app.palette.EntryList;
import app.palette.PaletteCatalog;

import java.util.ArrayList;

public class HighscoreSeeder {

    /**
     * The list is created fresh on every call, so nothing carries over between seedings.
     */
    public static void seedHighscores(Context owner, PaletteCatalog variantManager, EntryList registryManager) {

        // init
        ArrayList<EntryItem> records = new ArrayList<>();

        // standard variants
        records.add(new EntryItem("single_standard_complete", 9));
        records.add(new EntryItem("flower_standard_complete", 9));

        // more-less variants
        records.add(new EntryItem("single_standard_moreless", 16));

        // interior variants
        records.add(new EntryItem("single_interior_complete", 12));

        // perform seeding
        EmbraceSync.applyEntries(owner, variantManager, registryManager, records);

    }

}
