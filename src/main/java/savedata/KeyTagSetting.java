/*
 * Persists one name and value string pair under the keys "key" and "tag" and copies it to and from
 * a NamedStrings. KeyTagStore creates one of these for each list element.
 */
package savedata;

import settings.SettingGroup;
import settings.StringSetting;

public class KeyTagSetting extends SettingGroup {
    public final StringSetting keyEntry = new StringSetting("key");
    public final StringSetting tagEntry;
    protected KeyTagSetting(final String name) {
        super(name, true);
        register(keyEntry);
        tagEntry = new StringSetting("tag");
        register(tagEntry);
        reset();
    }
    public void toRecord(final NamedStrings record) {
        record.name = keyEntry.get();
        record.value = tagEntry.get();
    }
    public void fromRecord(final NamedStrings record) {
        reset();
        keyEntry.set(record.name);
        tagEntry.set(record.value);
    }
}
