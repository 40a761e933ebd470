/*
 * Holds one tree node's texts, its child keys and two indices, and copies them to and from a
 * NodeInfo. ChannelSettings persists this object.
 */
package savedata;

import java.util.ArrayList;

import app.tree.NodeInfo;

/**
 * Saved form of NodeInfo: its texts, the child keys in items, and the cell and value indices that
 * reset to -1.
 */
public class StringListState {
    public String title;
    public String parent;
    public String key;
    public String label;
    public int cell;
    public int valueIndex;
    public final ArrayList<String> items = new ArrayList<String>();
    public StringListState() {
        reset();
    }
    public void reset() {
        title = "";
        parent = "";
        key = "";
        label = "";
        // items is final, so reset empties it in place rather than replacing it.
        items.clear();
        cell = -1;
        valueIndex = -1;
    }
    public void copyTo(final NodeInfo info) {
        info.reset();
        info.title = title;
        info.parent = parent;
        info.key = key;
        info.label = label;
        // The strings themselves are shared, while the node's child list gets its own entries.
        info.children.addAll(items);
        info.cell = cell;
        info.valueIndex = valueIndex;
    }
    public void copyFrom(final NodeInfo info) {
        // Reset empties items first, so keys from an earlier copy are gone before the node's
        // children are appended.
        reset();
        title = info.title;
        parent = info.parent;
        key = info.key;
        label = info.label;
        items.ensureCapacity(info.children.size());
        items.addAll(info.children);
        cell = info.cell;
        valueIndex = info.valueIndex;
    }
}
