/*
 * Builds and searches the palette groups, one per pattern name, each holding one entry per size
 * listed in the app's progress map for that pattern. load rebuilds everything from PatternRegistry
 * and the shared SudokuApp instance, filling titles, size labels and two image resources through
 * VariantInfoFactory. Fresh entries start unselected, so EmbraceSync.loadState has to run after
 * load to restore selections. findEntry is the lookup that all the favorite code relies on.
 */
package app.palette;

import android.content.Context;
import android.content.res.Resources;

import app.browse.SudokuApp;
import app.puzzle.PatternRegistry;
import game.variant.catalog.VariantInfo;
import game.variant.catalog.VariantInfoFactory;
import debug.Assertions;
import variant.VariantSpec;

import java.util.ArrayList;
import java.util.HashMap;

public class PaletteCatalog {
	public final ArrayList<PaletteGroup> groups = new ArrayList<PaletteGroup>();

	/**
	 * Narrows to groups whose type matches without regard to case, then returns the first entry of
	 * that type with the exact size, or null. A group's own size of -1 plays no part in the match.
	 */
	public PaletteEntry findEntry(String targetType, int targetSize) {
        for (PaletteGroup group : groups) {
            if (!group.targetType.equalsIgnoreCase(targetType))
                continue;
            for (PaletteEntry entry : group.getEntries()) {
                if (!entry.targetType.equalsIgnoreCase(targetType))
                    continue;
                if (entry.targetSize != targetSize)
                    continue;
                return entry;
            }
        }
		return null;
	}

	public void load(Context context) {
		// Discards all previous groups and entries, including their selected flags.
		groups.clear();

		Resources resources = context.getResources();
		SudokuApp app = SudokuApp.getInstance();
		HashMap<String, VariantSpec> progressMap = app.getProgressMap();
		ArrayList<String> genusList = PatternRegistry.listPatternNames();
        for (String genus : genusList) {
            PaletteGroup paletteGroup = new PaletteGroup(genus);

            VariantInfo variantInfo = VariantInfoFactory.createFor(paletteGroup);
            paletteGroup.title = variantInfo.getTitle(resources);
            paletteGroup.iconRes = variantInfo.getImageRes(true);
            paletteGroup.colorRes = variantInfo.getImageRes(false);

            // Every registered pattern name must have a progress spec, and its sizes set both the
            // number and the order of the entries.
            if (!progressMap.containsKey(genus)) {
                Assertions.fail();
            }
            VariantSpec spec = progressMap.get(genus);
            for (Integer index : spec.getSizes()) {
                PaletteEntry paletteEntry = new PaletteEntry(genus, index);

                VariantInfo entryInfo = VariantInfoFactory.createFor(paletteEntry);
                paletteEntry.displayName = entryInfo.getTitle(resources);
                paletteEntry.description = entryInfo.getSizeLabel();
                paletteEntry.iconRes = entryInfo.getImageRes(true);
                paletteEntry.colorRes = entryInfo.getImageRes(false);

                paletteGroup.getEntries().add(paletteEntry);
            }

            groups.add(paletteGroup);
        }
	}
}
