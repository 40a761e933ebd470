/*
 * A compact group of a string key and an int, copied to and from a NamedInt record by toRecord and
 * fromRecord.
 */
package savedata;

import settings.IntSetting;
import settings.SettingGroup;
import settings.StringSetting;

/**
 * Name/int pair setting; key maps to NamedInt.name and value to NamedInt.value.
 */
public class IntKeyedEntry extends SettingGroup {
    public final StringSetting key = new StringSetting("key");
    public final IntSetting value;
    protected IntKeyedEntry(final String name) {
        super(name, true);
        register(key);
        // The int is stored under the name "int", not "value".
        value = new IntSetting("int");
        register(value);
        reset();
    }
    public void toRecord(final NamedInt record) {
        record.name = key.get();
        record.value = value.get();
    }
    public void fromRecord(final NamedInt record) {
        reset();
        key.set(record.name);
        value.set(record.value);
    }
}
