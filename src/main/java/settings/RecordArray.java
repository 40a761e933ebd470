/*
 * Converts the list to and from an array of records. get fills pre-built records by position, so
 * createArray must return exactly count non-null records; set rebuilds the items from scratch, one
 * per record.
 */
package settings;

/**
 * A setting list handed over as an array of records; createArray makes the array with a record
 * in every slot, and the items write into those records.
 */
public abstract class RecordArray<I extends Setting, R> extends SettingList<I> {
    protected RecordArray(final String tag) {
        super(tag);
    }

    protected abstract R[] createArray(int count);

    protected abstract I newSetting();

    protected abstract void writeElement(R record, I setting);

    protected abstract void readElement(R record, I setting);

    @Override
    protected I newItem() {
        // newSetting runs once per record in set, and again whenever SettingList.depth measures
        // nesting before a write.
        return newSetting();
    }

    public R[] get() {
        final R[] records = createArray(items.size());
        for (var index = 0; index < records.length; index++) {
            writeElement(records[index], items.get(index));
        }
        return records;
    }

    /**
     * A null array leaves the list empty.
     */
    public void set(final R[] records) {
        items.clear();
        if (records == null) {
            return;
        }
        for (final var record : records) {
            final I item = newItem();
            readElement(record, item);
            items.add(item);
        }
    }
}
