/*
 * Converts a list of flag settings to and from NamedFlag records for RecordList. Every item is a
 * compact FlagSetting element named "shown" that holds a text and a selected flag, and both are
 * copied field by field in each direction.
 */
package savedata;

import settings.BooleanSetting;
import settings.RecordList;
import settings.SettingGroup;
import settings.StringSetting;

/**
 * Persisted list of named flags; each element is tagged "shown" and stored as a NamedFlag.
 */
public class NamedFlagStore extends RecordList<NamedFlagStore.FlagSetting, NamedFlag> {
    public NamedFlagStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected FlagSetting newItem() {
        return new FlagSetting("shown");
    }
    @Override
    protected NamedFlag createRecord(final FlagSetting item) {
        var record = new NamedFlag();
        record.text = item.text.get();
        record.selected = item.selected.get();
        return record;
    }
    @Override
    protected void applyRecord(final FlagSetting item, final NamedFlag record) {
        item.reset();
        item.text.set(record.text);
        item.selected.set(record.selected);
    }
    /**
     * In a list's text an item is its text, then its flag, joined by ','.
     */
    public static class FlagSetting extends SettingGroup {
        public final StringSetting text = new StringSetting("text");
        /**
         * Defaults to false, so a flag missing from a saved element reads as unselected.
         */
        public final BooleanSetting selected = new BooleanSetting("selected", false);
        protected FlagSetting(final String name) {
            super(name, true);
            register(text);
            register(selected);
            reset();
        }
    }
}
