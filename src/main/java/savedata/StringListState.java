package savedata;

import java.util.ArrayList;

import state.NodeInfo;

/**
 * Saved form of NodeInfo: title texts, an item list, and start/end indices that reset to -1.
 */
public class StringListState {
    public String title;
    public String subtitle;
    public String author;
    public String summary;
    public int startIndex;
    public int endIndex;
    public final ArrayList<String> items = new ArrayList<String>();
    public StringListState() {
        reset();
    }
    public void reset() {
        title = "";
        subtitle = "";
        author = "";
        items.clear();
        startIndex = -1;
        endIndex = -1;
    }
    public void copyTo(final NodeInfo info) {
        info.reset();
        info.title = title;
        info.subtitle = subtitle;
        info.author = author;
        info.summary = summary;
        info.items.addAll(items);
        info.startIndex = startIndex;
        info.endIndex = endIndex;
    }
    public void copyFrom(final NodeInfo info) {
        // Reset clears items first, so addAll replaces the old list rather than appending to it.
        reset();
        title = info.title;
        subtitle = info.subtitle;
        author = info.author;
        summary = info.summary;
        items.ensureCapacity(info.items.size());
        items.addAll(info.items);
        startIndex = info.startIndex;
        endIndex = info.endIndex;
    }
}
