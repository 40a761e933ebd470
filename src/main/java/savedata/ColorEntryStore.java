/*
 * Converts a list of color settings to and from KeyedEntry records for the RecordList machinery to
 * save and restore. Each item is a compact ColorSetting, and its key and four float channels are
 * copied field by field in both directions.
 */
package savedata;

import settings.FloatSetting;
import settings.RecordList;
import settings.SettingGroup;
import settings.StringSetting;

/**
 * Persisted list of named colors; each element is tagged "key_color" and stored as a KeyedEntry.
 */
public class ColorEntryStore extends RecordList<ColorEntryStore.ColorSetting, KeyedEntry> {
    public ColorEntryStore(final String tag) {
        super(tag);
        // Starts with no items, because SettingList.reset clears the list.
        reset();
    }
    @Override
    protected ColorSetting newItem() {
        return new ColorSetting("key_color");
    }
    @Override
    protected KeyedEntry createRecord(final ColorSetting item) {
        var record = new KeyedEntry();
        record.name = item.key.get();
        record.value.red = item.red.get();
        record.value.green = item.green.get();
        record.value.blue = item.blue.get();
        record.value.alpha = item.alpha.get();
        return record;
    }
    @Override
    protected void applyRecord(final ColorSetting item, final KeyedEntry record) {
        item.reset();
        item.key.set(record.name);
        item.red.set(record.value.red);
        item.green.set(record.value.green);
        item.blue.set(record.value.blue);
        item.alpha.set(record.value.alpha);
    }
    /**
     * Compact, so the key and the channels are written as attributes of one element; registration
     * order fixes the field order in a list's text: key, red, green, blue, alpha.
     */
    public static class ColorSetting extends SettingGroup {
        public final StringSetting key = new StringSetting("key");
        public final FloatSetting red = new FloatSetting("red");
        public final FloatSetting green = new FloatSetting("green");
        public final FloatSetting blue = new FloatSetting("blue");
        public final FloatSetting alpha = new FloatSetting("alpha");
        protected ColorSetting(final String name) {
            super(name, true);
            register(key);
            register(red);
            register(green);
            register(blue);
            register(alpha);
            // Key "" and every channel 0.0 until set.
            reset();
        }
    }
}
