/*
 * A node pairing a list of index ranges with a list of dance groups, exported together into a
 * Stage by writeTo; it has no readFrom.
 */
package app.puzzle.model;

import app.model.Stage;
import app.puzzle.fields.Node;

public class JointDanceData extends Node {

    public final JointList jointList;

    public final DanceCollection danceList;

    public JointDanceData(String path) {
        super(path);

        jointList = new JointList("joint_list");
        addField(jointList);

        danceList = new DanceCollection("dance_list");
        addField(danceList);

        seal();
    }

    /**
     * jointList fills stage.ranges and danceList fills stage.hints.
     */
    public void writeTo(Stage stage) {
        // Reads stage.ranges and stage.hints, so stage must be non-null.
        jointList.store(stage.ranges);
        danceList.store(stage.hints);
    }
}
