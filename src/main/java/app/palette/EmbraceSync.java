/*
 * Keeps the user's chosen palette entries in two places that must agree: the selected flag on each
 * PaletteEntry in the catalog, and an ordered EntryList of type and size pairs. The list is
 * persisted as one serialized string under the embrace_status preference. loadState rebuilds both
 * places from storage, saveState writes the list back, and applyEntries seeds an empty list from
 * defaults. addEntry, removeEntry and addRandomEntry change memory only, so a caller must call
 * saveState afterwards for the change to survive. All lookups go through PaletteCatalog.findEntry,
 * so type names match without regard to case.
 */
package app.palette;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import util.IndexPair;
import savedata.ChoiceList;
import savedata.FavoriteSettings;
import savedata.NamedInt;

import java.util.ArrayList;
import java.util.Random;

public class EmbraceSync {
	/**
	 * Seeds favorites only when the list is empty, so an existing selection is never overwritten.
	 * Each item that resolves in the catalog is marked selected and the item object itself is
	 * appended. The result is then saved even if nothing matched.
	 */
	public static void applyEntries(Context context, PaletteCatalog catalog, EntryList favoriteEntries, ArrayList<EntryItem> list) {
		if (!favoriteEntries.isEmpty())
			return;

		for (EntryItem favorite : list) {
			PaletteEntry paletteEntry = catalog.findEntry(favorite.targetType, favorite.targetSize);
			// Items not found in the catalog are dropped and never persisted.
			if (null == paletteEntry)
				continue;

			paletteEntry.selected = true;
			favoriteEntries.entries.add(favorite);
		}
		saveState(context, catalog, favoriteEntries);
	}

	/**
	 * Clears every selection and the favorites list first, so each early return below leaves an
	 * empty selection rather than stale flags.
	 */
	public static void loadState(Context context, PaletteCatalog catalog, EntryList favoriteEntries) {
		for (PaletteGroup paletteGroup : catalog.groups) {
			for (PaletteEntry item : paletteGroup.getEntries()) {
				item.selected = false;
			}
		}

		favoriteEntries.entries.clear();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing, empty or unparsable stored string leaves the state as cleared above.
		String status = sharedPreferences.getString("embrace_status", null);
		if (status == null)
			return;

		if (status.isEmpty())
			return;

		FavoriteSettings settings = new FavoriteSettings("embrace");
		if (!settings.parse(status))
			return;

		ChoiceList shownList = new ChoiceList();
		settings.toRecord(shownList);

		// Stored pairs that no longer match a catalog entry are skipped. For a match, the new item
		// takes the catalog's own type and size, so the catalog's spelling replaces the stored
		// one, since matching ignores case.
		for (NamedInt name : shownList.choices) {
			PaletteEntry paletteEntry = catalog.findEntry(name.name, name.value);
			if (null == paletteEntry)
				continue;

			paletteEntry.selected = true;
			favoriteEntries.entries.add(new EntryItem(paletteEntry.targetType, paletteEntry.targetSize));
		}
	}

	/**
	 * Picks uniformly among all entries not yet selected and inserts that pair at the front of the
	 * favorites; if nothing is unselected it does nothing. It leaves the entry's selected flag
	 * false, and saveState writes only entries whose flag is set.
	 */
	public static void addRandomEntry(PaletteCatalog catalog, EntryList favoriteEntries, Random random) {
		// Pairs are (group index, entry index). With two groups of three entries and one entry
		// selected, five pairs are collected and nextInt(5) chooses one.
		ArrayList<IndexPair> indices = new ArrayList<IndexPair>();
		int numGroups = catalog.groups.size();
		for (int i = 0; i < numGroups; ++i) {
			PaletteGroup group = catalog.groups.get(i);
			int numEntries = group.getEntries().size();
			for (int j = 0; j < numEntries; ++j) {
				PaletteEntry entry = group.getEntries().get(j);
				if (entry.selected)
					continue;
				indices.add(new IndexPair(i, j));
			}
		}
		int numPairs = indices.size();
		if (numPairs <= 0)
			return;

		int randomIndex = random.nextInt(numPairs);
		IndexPair indexPair = indices.get(randomIndex);
		PaletteEntry randomElement = catalog.groups.get(indexPair.first).getEntries().get(indexPair.second);
		favoriteEntries.entries.add(0, new EntryItem(randomElement.targetType, randomElement.targetSize));
	}

	/**
	 * Clears memory and then persists, so the stored status becomes the serialization of an empty
	 * choice list.
	 */
	public static void resetState(Context context, PaletteCatalog catalog, EntryList favoriteEntries) {
		favoriteEntries.entries.clear();

		for (PaletteGroup paletteGroup : catalog.groups) {
			for (PaletteEntry item : paletteGroup.getEntries()) {
				item.selected = false;
			}
		}
		saveState(context, catalog, favoriteEntries);
	}

	/**
	 * Writes favorites in list order, keeping only those whose catalog entry is selected; commit
	 * writes synchronously, which the lint suppression permits. Every favorite must resolve in the
	 * catalog, because the lookup result is read without a null check.
	 */
	@SuppressLint("ApplySharedPref")
	public static void saveState(Context context, PaletteCatalog catalog, EntryList entries) {
		ChoiceList available = new ChoiceList();

		for (EntryItem favorite : entries.entries) {
			PaletteEntry paletteEntry = catalog.findEntry(favorite.targetType, favorite.targetSize);
			if (!paletteEntry.selected)
				continue;
			NamedInt nameCount = new NamedInt();
			nameCount.name = favorite.targetType;
			nameCount.value = favorite.targetSize;
			available.choices.add(nameCount);
		}

		FavoriteSettings settings = new FavoriteSettings("embrace");
		settings.fromRecord(available);
		String status = settings.serialize(false);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("embrace_status", status);
		editor.commit();
	}

	/**
	 * Clears the catalog flag before checking the list, so a known pair that is not listed still
	 * ends up deselected. Only the first match in the list is removed, and nothing is saved.
	 */
	public static void removeEntry(PaletteCatalog catalog, EntryList favoriteEntries, String targetType, int targetSize) {
		PaletteEntry paletteEntry = catalog.findEntry(targetType, targetSize);
		if (paletteEntry == null)
			return;

		paletteEntry.selected = false;
		int indexOf = favoriteEntries.indexOf(paletteEntry.targetType, paletteEntry.targetSize);
		if (indexOf < 0)
			return;

		favoriteEntries.entries.remove(indexOf);
	}

	/**
	 * Marks the entry selected even when it is already listed, appends only when no matching pair
	 * exists, and leaves saving to the caller.
	 */
	public static void addEntry(PaletteCatalog catalog, EntryList favoriteEntries, String targetType, int targetSize) {
		PaletteEntry paletteEntry = catalog.findEntry(targetType, targetSize);
		if (paletteEntry == null)
			return;

		paletteEntry.selected = true;
		if (0 <= favoriteEntries.indexOf(paletteEntry.targetType, paletteEntry.targetSize))
			return;

		favoriteEntries.entries.add(new EntryItem(paletteEntry.targetType, paletteEntry.targetSize));
	}
}
