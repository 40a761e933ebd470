/*
 * Persists a single string under the key "key" and copies it to and from a TextHolder's text.
 */
package savedata;

import debug.Assertions;
import settings.SettingGroup;
import settings.StringSetting;

public class CurrentSettings extends SettingGroup {
    public final StringSetting key = new StringSetting("key");
    public CurrentSettings(final String name) {
        super(name);
        register(key);
        reset();
    }
    public void toRecord(final TextHolder record) {
        if (record == null) {
            Assertions.fail();
        }
        record.text = key.get();
    }
    public void fromRecord(final TextHolder record) {
        // The group is reset before the null check, so a null record leaves the default.
        reset();
        if (record == null) {
            Assertions.fail();
        }
        key.set(record.text);
    }
}
