/*
 * Persists one tree node's description as a setting group and copies it to and from a
 * StringListState. The group holds four strings, the list of child keys in nextArray, and two
 * indices that default to -1. The javadoc on toRecord gives the field pairs.
 */
package savedata;

import debug.Assertions;
import settings.IntSetting;
import settings.SettingGroup;
import settings.StringSetting;

public class ChannelSettings extends SettingGroup {
    public final StringSetting icon = new StringSetting("icon");
    public final StringSetting prev;
    public final StringSetting self;
    public final StringSetting info;
    public final NextArrayStore nextArray;
    public final IntSetting pos;
    public final IntSetting value;
    public ChannelSettings(final String name) {
        super(name);
        register(icon);
        prev = new StringSetting("prev");
        register(prev);
        self = new StringSetting("this");
        register(self);
        info = new StringSetting("info");
        register(info);
        nextArray = new NextArrayStore("nextArr");
        register(nextArray);
        pos = new IntSetting("pos", -1);
        register(pos);
        value = new IntSetting("val", -1);
        register(value);
        reset();
    }
    /**
     * Field pairs: icon to title, prev to parent, self ("this") to key, info to label, pos to
     * cell, value to valueIndex.
     */
    public void toRecord(final StringListState record) {
        // A null record is reported through Assertions.fail before any field is read or written.
        if (record == null) {
            Assertions.fail();
        }
        record.title = icon.get();
        record.parent = prev.get();
        record.key = self.get();
        record.label = info.get();
        // The child keys go into the record's existing items list, which is final in
        // StringListState and can't be replaced.
        nextArray.writeTo(record.items);
        record.cell = pos.get();
        record.valueIndex = value.get();
    }
    public void fromRecord(final StringListState record) {
        // Unlike toRecord, the group is reset before the null check, so a null record still leaves
        // the group at its defaults.
        reset();
        if (record == null) {
            Assertions.fail();
        }
        icon.set(record.title);
        prev.set(record.parent);
        self.set(record.key);
        info.set(record.label);
        // Child keys come from the record's items list through NextArrayStore, one StringSetting
        // per key.
        nextArray.readFrom(record.items);
        pos.set(record.cell);
        value.set(record.valueIndex);
    }
}
