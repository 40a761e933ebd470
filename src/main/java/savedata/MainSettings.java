/*
 * Top-level setting group for a session, made of channel, booklet, focus and history groups. Each
 * group maps to the matching part of a SessionState. toRecord and fromRecord call the four groups
 * in the same order, and fromRecord resets the whole group before loading.
 */
package savedata;

import settings.SettingGroup;

public class MainSettings extends SettingGroup {
    public final ChannelSettings channel = new ChannelSettings("channel");
    public final BookletSettings booklet;
    public final FocusSettings focused;
    public final HistorySettings history;
    public MainSettings(final String name) {
        super(name);
        register(channel);
        booklet = new BookletSettings("booklet");
        register(booklet);
        focused = new FocusSettings("focused");
        register(focused);
        history = new HistorySettings("history");
        register(history);
        reset();
    }
    public void toRecord(final SessionState record) {
        // The record's parts are final fields, so each group writes into the existing objects.
        channel.toRecord(record.state);
        booklet.toRecord(record.arrays);
        focused.toRecord(record.cell);
        history.toRecord(record.requests);
    }
    public void fromRecord(final SessionState record) {
        reset();
        channel.fromRecord(record.state);
        booklet.fromRecord(record.arrays);
        focused.fromRecord(record.cell);
        history.fromRecord(record.requests);
    }
}
