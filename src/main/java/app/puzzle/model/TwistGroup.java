/*
 * A node for a titled group of bra/ket pairs, copied to and from a ComparisonGroup.
 */
package app.puzzle.model;

import app.model.ComparisonGroup;
import app.puzzle.fields.Node;
import app.puzzle.fields.StringField;

public class TwistGroup extends Node {

    public final StringField title;
    public final TwistList twistList;

    public TwistGroup(String path) {
        super(path);

        title = new StringField("title");
        addField(title);

        twistList = new TwistList("twist_list");
        addField(twistList);

        seal();
    }

    public void writeTo(ComparisonGroup pairs) {
        pairs.name = title.get();
        // The pairs go into pairs.parts through store, and readFrom reads the same member through
        // load, so both directions share pairs.parts.
        twistList.store(pairs.parts);
    }

    public void readFrom(ComparisonGroup pairs) {
        seal();

        title.set(pairs.name);
        twistList.load(pairs.parts);
    }
}
