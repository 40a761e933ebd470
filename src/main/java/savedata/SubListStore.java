/*
 * RecordArray that persists a NoteEntry array, one NoteSettings tagged "sub" per element.
 */
package savedata;

import settings.RecordArray;

public class SubListStore extends RecordArray<NoteSettings, NoteEntry> {
    public SubListStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected NoteEntry[] createArray(final int count) {
        // Every slot gets a new NoteEntry, so each element can be filled without a null check. A
        // count of 0 gives an empty array.
        var array = new NoteEntry[count];
        for (var index = 0; index < count; index++) {
            array[index] = new NoteEntry();
        }
        return array;
    }
    @Override
    protected NoteSettings newSetting() {
        return new NoteSettings("sub");
    }
    @Override
    protected void writeElement(final NoteEntry record, final NoteSettings setting) {
        setting.toRecord(record);
    }
    @Override
    protected void readElement(NoteEntry record, NoteSettings setting) {
        setting.fromRecord(record);
    }
}
