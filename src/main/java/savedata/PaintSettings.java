/*
 * Wraps a KeyTagStore under "value_list" to persist paints as name and value strings, copying them
 * to and from a PaintStore's entries.
 */
package savedata;

import settings.SettingGroup;

public class PaintSettings extends SettingGroup {
    public final KeyTagStore paintList;
    protected PaintSettings(final String name) {
        super(name, false);
        paintList = new KeyTagStore("value_list");
        register(paintList);
        reset();
    }
    public void toRecord(final PaintStore record) {
        paintList.writeTo(record.entries);
    }
    public void fromRecord(final PaintStore record) {
        reset();
        paintList.readFrom(record.entries);
    }
}
