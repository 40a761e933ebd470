/*
 * Persists one NoteEntry under the keys pos, notesOld and notesNew. The pairs are pos to position,
 * notesOld to oldNotes, and notesNew to newNotes. SubListStore creates one of these for each
 * element of a request's sub-array.
 */
package savedata;

import settings.IntSetting;
import settings.SettingGroup;

public class NoteSettings extends SettingGroup {
    public final IntSetting pos = new IntSetting("pos");
    public final IntSetting notesOld;
    public final IntSetting notesNew;
    public NoteSettings(final String name) {
        super(name, true);
        register(pos);
        notesOld = new IntSetting("notesOld");
        register(notesOld);
        notesNew = new IntSetting("notesNew");
        register(notesNew);
        reset();
    }
    public void toRecord(final NoteEntry record) {
        record.position = pos.get();
        record.oldNotes = notesOld.get();
        record.newNotes = notesNew.get();
    }
    public void fromRecord(NoteEntry record) {
        reset();
        pos.set(record.position);
        notesOld.set(record.oldNotes);
        notesNew.set(record.newNotes);
    }
}
