/*
 * Catalog group for one pattern type, with size -1; getEntries returns the live list that
 * PaletteCatalog.load fills.
 */
package app.palette;

import app.scores.ScoreTarget;

import java.util.ArrayList;

public class PaletteGroup extends ScoreTarget {
	public String title;
	public int iconRes;
	public int colorRes;

	private final ArrayList<PaletteEntry> entries = new ArrayList<PaletteEntry>();

	public PaletteGroup(String genus) {
		super(genus, -1);
	}

	public ArrayList<PaletteEntry> getEntries() {
		return entries;
	}
}
