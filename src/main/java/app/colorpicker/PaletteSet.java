/*
 * Builds the palette shown for one genus. load reads the genus's variant context, joins the titles
 * of the default variants for its names into a newline-separated description, and adds one
 * PaletteEntry per registry entry. getEntries returns the live list, which load fills in place and
 * PaletteAdapter reads.
 */
package app.colorpicker;

import android.content.res.Resources;

import app.browse.SudokuApp;
import app.map.EntryRegistry;
import app.map.NameSet;

import game.variant.catalog.VariantContext;
import game.variant.catalog.VariantInfoFactory;

import debug.Assertions;

import java.util.ArrayList;

/**
 * Holds the title, icon, description and entries of one genus's palette.
 */
public class PaletteSet {

  // ////////////////////////////////////////////////////////////
  // fields
  // ////////////////////////////////////////////////////////////

  public final String title;
  public final int iconRes;
  public final String description;
  private final ArrayList<PaletteEntry> entries;

  // ////////////////////////////////////////////////////////////
  // public methods
  // ////////////////////////////////////////////////////////////

  public PaletteSet(String title, int iconRes, String description) {

    this.title = title;
    this.iconRes = iconRes;
    this.description = description;
    entries = new ArrayList<>();
  }

  public static PaletteSet load(String genus, Resources resources) {

    VariantContext info = SudokuApp.getPuzzleInfo(genus);
    NameSet layout = info.getNames();
    StringBuilder descriptionBuilder = new StringBuilder();
    // Newlines go only between titles: names A, B and C give "A\nB\nC", and no names give an empty
    // description.
    int count = layout.names.length;
    for (int i = 0; i < count; ++i) {
      descriptionBuilder.append(resources.getString(VariantInfoFactory.createDefault(layout.names[i]).titleRes));
      if (i < count - 1) {
        descriptionBuilder.append("\n");
      }
    }
    String name = resources.getString(info.titleRes);
    PaletteSet set = new PaletteSet(name, info.iconRes, descriptionBuilder.toString());

    EntryRegistry entryRegistry = info.getEntries();
    ArrayList<PaletteEntry> entries = set.getEntries();

    for (EntryRegistry.Entry rawEntry : entryRegistry.entries) {
      PaletteEntry entry = new PaletteEntry(genus, rawEntry);
      // min and max are used as string resource ids for the title and subtitle; a max of zero or
      // less leaves the subtitle null, which hides it in the list.
      if (rawEntry.min <= 0) {
        Assertions.fail();
      }
      entry.title = resources.getString(rawEntry.min);
      entry.subtitle = rawEntry.max <= 0 ? null : resources.getString(rawEntry.max);
      entries.add(entry);
    }

    return set;
  }

  /**
   * Returns the list itself rather than a copy, so changes made by callers are seen by the
   * adapter.
   */
  public ArrayList<PaletteEntry> getEntries() {
    return entries;
  }
}
