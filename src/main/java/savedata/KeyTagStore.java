/*
 * RecordList of KeyTagSetting items, each tagged "key_tag". It builds a new NamedStrings from an
 * item, or fills an item from one. It backs both the theme list and the paint list.
 */
package savedata;

import settings.RecordList;

public class KeyTagStore extends RecordList<KeyTagSetting, NamedStrings> {
    public KeyTagStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected KeyTagSetting newItem() {
        return new KeyTagSetting("key_tag");
    }
    @Override
    protected NamedStrings createRecord(final KeyTagSetting item) {
        var record = new NamedStrings();
        item.toRecord(record);
        return record;
    }
    @Override
    protected void applyRecord(final KeyTagSetting item, final NamedStrings record) {
        item.fromRecord(record);
    }
}
