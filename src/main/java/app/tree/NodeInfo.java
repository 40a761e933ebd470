/*
 * Plain per-node record whose constructor runs reset, so every string field starts empty rather
 * than null.
 */
package app.tree;

import java.util.ArrayList;

/**
 * Names and links of one puzzle tree node: its key, parent key and child keys, the label shown in
 * the list, the title (an encoded picture of the board), and the cell and value index of the
 * branch that made it (-1 for the root).
 */
public class NodeInfo {
    public String key;
    public String label;
    public String parent;
    public String title;
    public final ArrayList<String> children = new ArrayList<>();
    public int cell;
    public int valueIndex;

    public NodeInfo() {
        reset();
    }

    public void reset() {
        key = "";
        label = "";
        parent = "";
        title = "";
        // Empties the final list in place, so any code holding the children reference sees the
        // list emptied too.
        children.clear();
        cell = -1;
        valueIndex = -1;
    }
}
