package savedata;

import java.util.ArrayList;

import app.tree.NodeInfo;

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
        summary = "";
        items.clear();
        startIndex = -1;
        endIndex = -1;
    }
    public void copyTo(final NodeInfo info) {
        info.reset();
        info.title = title;
        info.parent = subtitle;
        info.key = author;
        info.label = summary;
        info.children.addAll(items);
        info.cell = startIndex;
        info.valueIndex = endIndex;
    }
    public void copyFrom(final NodeInfo info) {
        // Reset clears items first, so addAll replaces the old list rather than appending to it.
        reset();
        title = info.title;
        subtitle = info.parent;
        author = info.key;
        summary = info.label;
        items.ensureCapacity(info.children.size());
        items.addAll(info.children);
        startIndex = info.cell;
        endIndex = info.valueIndex;
    }
}
