/*
 * The root node of a level. It groups seven child nodes under fixed paths and exports them into a
 * Model. writeTo visits the children in construction order and hands each the matching part of the
 * level. Only the export direction exists here.
 */
package app.puzzle.model;

import app.model.Model;
import app.puzzle.fields.Node;

public class LevelState extends Node {

    public final StampData stamp;

    public final LogicData logic;

    public final DanceListNode alter;

    public final SceneData scene;

    public final MajorData refer;

    public final TableFenceData quasi;

    public final JointDanceData bound;

    public LevelState(String path) {
        super(path);

        stamp = new StampData("stamp");
        addField(stamp);

        logic = new LogicData("logic");
        addField(logic);

        alter = new DanceListNode("alter");
        addField(alter);

        scene = new SceneData("scene");
        addField(scene);

        refer = new MajorData("refer");
        addField(refer);

        quasi = new TableFenceData("quasi");
        addField(quasi);

        bound = new JointDanceData("bound");
        addField(bound);

        seal();
    }

    public void writeTo(Model level) {
        // Each child writeTo sets or reads a member of the object it receives, so header, layout,
        // sections, season, trial, board and stage must all already be non-null on the Model.
        stamp.writeTo(level.header);
        logic.writeTo(level.layout);
        alter.writeTo(level.sections);
        scene.writeTo(level.season);
        refer.writeTo(level.trial);
        quasi.writeTo(level.board);
        bound.writeTo(level.stage);
    }
}
