/*
 * Persists one RequestEntry as five ints under matching names plus the subs array. The subs array
 * goes through a SubListStore under "sub_list". Each history element in RequestStore is one of
 * these groups.
 */
package savedata;

import settings.IntSetting;
import settings.SettingGroup;

public class RequestSettings extends SettingGroup {
    public final IntSetting position = new IntSetting("position");
    public final IntSetting oldValue;
    public final IntSetting newValue;
    public final IntSetting oldNotes;
    public final IntSetting newNotes;
    public final SubListStore sub;
    public RequestSettings(final String name) {
        super(name, true);
        register(position);
        oldValue = new IntSetting("oldValue");
        register(oldValue);
        newValue = new IntSetting("newValue");
        register(newValue);
        oldNotes = new IntSetting("oldNotes");
        register(oldNotes);
        newNotes = new IntSetting("newNotes");
        register(newNotes);
        sub = new SubListStore("sub_list");
        register(sub);
        reset();
    }
    public void toRecord(final RequestEntry record) {
        record.position = position.get();
        record.oldValue = oldValue.get();
        record.newValue = newValue.get();
        record.oldNotes = oldNotes.get();
        record.newNotes = newNotes.get();
        // The nested note changes go through SubListStore, which pairs each NoteEntry with a
        // NoteSettings.
        record.subs = sub.get();
    }
    public void fromRecord(final RequestEntry record) {
        // Reset comes first, and then every setting, including the sub-array, is set from the
        // record.
        reset();
        position.set(record.position);
        oldValue.set(record.oldValue);
        newValue.set(record.newValue);
        oldNotes.set(record.oldNotes);
        newNotes.set(record.newNotes);
        sub.set(record.subs);
    }
}
