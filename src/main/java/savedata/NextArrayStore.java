/*
 * RecordList that stores a list of plain strings, one StringSetting tagged "key" per element. A
 * record is the string itself, read with get and written with set.
 */
package savedata;

import settings.RecordList;
import settings.StringSetting;

public class NextArrayStore extends RecordList<StringSetting, String> {
    public NextArrayStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected StringSetting newItem() {
        return new StringSetting("key");
    }
    @Override
    protected String createRecord(final StringSetting item) {
        return item.get();
    }
    @Override
    protected void applyRecord(final StringSetting item, final String record) {
        item.set(record);
    }
}
