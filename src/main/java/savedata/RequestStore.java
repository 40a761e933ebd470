/*
 * RecordList of RequestSettings items, each tagged "request". It builds a new RequestEntry from an
 * item, or loads an item from one. HistorySettings uses it for the move history.
 */
package savedata;

import settings.RecordList;

public class RequestStore extends RecordList<RequestSettings, RequestEntry> {
    public RequestStore(final String tag) {
        super(tag);
        reset();
    }
    @Override
    protected RequestSettings newItem() {
        return new RequestSettings("request");
    }
    @Override
    protected RequestEntry createRecord(final RequestSettings item) {
        var record = new RequestEntry();
        item.toRecord(record);
        return record;
    }
    @Override
    protected void applyRecord(final RequestSettings item, final RequestEntry record) {
        item.fromRecord(record);
    }
}
