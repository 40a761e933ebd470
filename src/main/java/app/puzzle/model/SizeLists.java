/*
 * A node holding two integer lists, large_list and small_list, copied to and from an IntPairTable.
 */
package app.puzzle.model;

import app.model.IntPairTable;
import app.puzzle.fields.IntListField;
import app.puzzle.fields.Node;

public class SizeLists extends Node {

    public final IntListField largeList, smallList;

    public SizeLists(String path) {
        super(path);

        largeList = new IntListField("large_list");
        addField(largeList);

        smallList = new IntListField("small_list");
        addField(smallList);

        seal();
    }

    public void writeTo(IntPairTable pair) {
        // largeList becomes pair.first and smallList pair.second, and readFrom sets them back from
        // the same members.
        pair.first = largeList.get();
        pair.second = smallList.get();
    }

    public void readFrom(IntPairTable pair) {
        seal();

        largeList.set(pair.first);
        smallList.set(pair.second);
    }
}
