/*
 * A node pairing a title stamp with a list of boards, exported into a Summary by writeTo only.
 */
package app.puzzle.model;

import app.model.Summary;
import app.puzzle.fields.Node;

public class StampBoardSet extends Node {

    public final StampData stamp;

    // Boards
    public final BoardList boardList;

    public StampBoardSet(String path) {
        super(path);

        stamp = new StampData("stamp");
        addField(stamp);

        boardList = new BoardList("board_list");
        addField(boardList);

        seal();
    }

    public void writeTo(Summary summary) {
        // StampData.writeTo assigns members of summary.caption, so the caption must be non-null.
        stamp.writeTo(summary.caption);
        boardList.store(summary.entries);
    }
}
