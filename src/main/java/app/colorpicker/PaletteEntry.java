package app.colorpicker;

import app.map.EntryRegistry;

public class PaletteEntry {

  public final String genus;
  public final String asset;
  public final int kind;

  public String title;
  public String subtitle;

  public PaletteEntry(String genus, EntryRegistry.Entry entry) {
    this.genus = genus;
    // The asset comes from the entry's name and the kind from its offset; kind is tested with
    // EntryRegistry.isColorKind and isPaintKind.
    asset = entry.name;
    kind = entry.offset;
  }
}
