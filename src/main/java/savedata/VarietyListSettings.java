/*
 * Bridges a list of MainSettings items, each an element named "session", and the SessionState
 * records of a SessionList. Each conversion is handed to MainSettings.toRecord or fromRecord.
 */
package savedata;

import settings.RecordList;

/**
 * Persists the session list of a SessionList; each element is a MainSettings tagged "session".
 */
public class VarietyListSettings extends RecordList<MainSettings, SessionState> {
    public VarietyListSettings(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected MainSettings newItem() {
        return new MainSettings("session");
    }
    @Override
    protected SessionState createRecord(final MainSettings item) {
        var record = new SessionState();
        item.toRecord(record);
        return record;
    }
    @Override
    protected void applyRecord(final MainSettings item, final SessionState record) {
        item.fromRecord(record);
    }
    public void toRecord(final SessionList record) {
        // Clears record.sessions, then refills it with one new SessionState per item.
        writeTo(record.sessions);
    }
    public void fromRecord(final SessionList record) {
        reset();
        readFrom(record.sessions);
    }
}
