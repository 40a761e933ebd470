/*
 * Wraps a ColorEntryStore under "value_list" to persist named colors, copying them to and from a
 * ColorStore's colors list.
 */
package savedata;

import settings.SettingGroup;

public class ValueSettings extends SettingGroup {
    public final ColorEntryStore valueList;
    protected ValueSettings(final String name) {
        super(name, false);
        valueList = new ColorEntryStore("value_list");
        register(valueList);
        reset();
    }
    public void toRecord(final ColorStore record) {
        valueList.writeTo(record.colors);
    }
    public void fromRecord(final ColorStore record) {
        reset();
        valueList.readFrom(record.colors);
    }
}
