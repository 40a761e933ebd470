/*
 * A node wrapping a single dance list that can be exported into a SectionList; it offers writeTo
 * only, with no reverse path.
 */
package app.puzzle.model;

import app.model.SectionList;
import app.puzzle.fields.Node;

public class DanceListNode extends Node {

    // Dances
    public final DanceCollection danceList;

    public DanceListNode(String path) {
        super(path);

        danceList = new DanceCollection("dance_list");
        addField(danceList);

        seal();
    }

    public void writeTo(SectionList sections) {
        // Reads sections.sections, so sections must be non-null.
        danceList.store(sections.sections);
    }
}
