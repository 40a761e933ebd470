/*
 * Moves items to and from a caller's ArrayList of records. Subclasses supply createRecord, which
 * makes a new record from an item, and applyRecord, which fills a fresh item from a record. Both
 * directions clear their target first, so nothing from an earlier call remains.
 */
package settings;

import java.util.ArrayList;

/**
 * A setting list whose items each convert to and from one record of type R.
 */
public abstract class RecordList<I extends Setting, R> extends SettingList<I> {
    protected RecordList(final String tag) {
        super(tag);
    }

    protected abstract R createRecord(I item);

    protected abstract void applyRecord(I item, R record);

    /**
     * Replaces the records with one new record per item, in order.
     */
    public void writeTo(final ArrayList<R> records) {
        records.clear();
        for (final var item : items) {
            records.add(createRecord(item));
        }
    }

    /**
     * Replaces the items with one new item per record, in order.
     */
    public void readFrom(final ArrayList<R> records) {
        items.clear();
        for (final var record : records) {
            final I item = newItem();
            applyRecord(item, record);
            items.add(item);
        }
    }
}
