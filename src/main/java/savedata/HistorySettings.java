/*
 * Persists the move history as a list of RequestSettings groups and copies it to and from a
 * RequestList's requests. RequestList in turn converts those entries to and from a MoveList.
 */
package savedata;

import settings.SettingGroup;

public class HistorySettings extends SettingGroup {
    private final RequestStore historyList = new RequestStore("history_list");
    public HistorySettings(final String name) {
        super(name);
        register(historyList);
        reset();
    }
    public void toRecord(final RequestList record) {
        historyList.writeTo(record.requests);
    }
    public void fromRecord(final RequestList record) {
        reset();
        historyList.readFrom(record.requests);
    }
}
