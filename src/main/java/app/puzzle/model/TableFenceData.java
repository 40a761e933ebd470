/*
 * A node pairing a list of grid positions with a list of fence entries, exported into a Board by
 * writeTo only.
 */
package app.puzzle.model;

import app.model.Board;
import app.puzzle.fields.Node;

public class TableFenceData extends Node {

    // Tables
    public final TableList tableList;

    // Fences
    public final FenceList fenceList;

    public TableFenceData(String path) {
        super(path);

        tableList = new TableList("table_list");
        addField(tableList);

        fenceList = new FenceList("fence_list");
        addField(fenceList);

        seal();
    }

    public void writeTo(Board board) {
        // Reads board.sections and board.cells, so board must be non-null.
        tableList.store(board.sections);
        fenceList.store(board.cells);
    }
}
