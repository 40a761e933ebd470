/*
 * Persists the shown list through a NamedFlagStore under "shown_list", copying it to and from a
 * ShownList's entries.
 */
package savedata;

import settings.SettingGroup;

public class ShownSettings extends SettingGroup {
    public final NamedFlagStore shownList = new NamedFlagStore("shown_list");
    public ShownSettings(final String name) {
        super(name);
        register(shownList);
        reset();
    }
    public void toRecord(final ShownList record) {
        shownList.writeTo(record.shown);
    }
    public void fromRecord(final ShownList record) {
        reset();
        shownList.readFrom(record.shown);
    }
}
