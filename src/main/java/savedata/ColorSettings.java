/*
 * Combines a color list and a paint list under one group and moves both to and from a
 * PatternStore. Colors go through ValueSettings into colorStore, and paints go through
 * PaintSettings into paintStore.
 */
package savedata;

import settings.SettingGroup;

public class ColorSettings extends SettingGroup {
    public final ValueSettings colors = new ValueSettings("color_list");
    public final PaintSettings paints;
    public ColorSettings(final String name) {
        super(name);
        register(colors);
        paints = new PaintSettings("paint_list");
        register(paints);
        reset();
    }
    public void toRecord(final PatternStore record) {
        colors.toRecord(record.colorStore);
        paints.toRecord(record.paintStore);
    }
    public void fromRecord(final PatternStore record) {
        reset();
        colors.fromRecord(record.colorStore);
        paints.fromRecord(record.paintStore);
    }
}
