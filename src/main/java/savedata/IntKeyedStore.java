/*
 * RecordList of IntKeyedEntry items, each tagged "key_int", that converts each item to or from a
 * NamedInt. Records are filled through the entry's toRecord and fromRecord.
 */
package savedata;

import settings.RecordList;

public class IntKeyedStore extends RecordList<IntKeyedEntry, NamedInt> {
    public IntKeyedStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected IntKeyedEntry newItem() {
        return new IntKeyedEntry("key_int");
    }
    @Override
    protected NamedInt createRecord(final IntKeyedEntry item) {
        var record = new NamedInt();
        item.toRecord(record);
        return record;
    }
    @Override
    protected void applyRecord(final IntKeyedEntry item, final NamedInt record) {
        item.fromRecord(record);
    }
}
