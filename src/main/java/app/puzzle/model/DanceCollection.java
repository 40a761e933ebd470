/*
 * A list field of TwistGroup elements created with path "dance", each converted to or from a
 * ComparisonGroup through the group's own writeTo and readFrom.
 */
package app.puzzle.model;

import app.model.ComparisonGroup;
import app.puzzle.fields.ObjectListField;

public class DanceCollection extends ObjectListField<TwistGroup, ComparisonGroup> {

    public DanceCollection(String path) {
        super(path);
        seal();
    }

    @Override
    protected TwistGroup createItem() {
        return new TwistGroup("dance");
    }

    @Override
    protected ComparisonGroup toModel(TwistGroup e) {
        // A new ComparisonGroup for each element, filled by TwistGroup.writeTo.
        ComparisonGroup pairs = new ComparisonGroup();
        e.writeTo(pairs);
        return pairs;
    }

    @Override
    protected void fromModel(TwistGroup e, ComparisonGroup pairs) {
        // Copies the model's name and parts into the given element through readFrom.
        e.readFrom(pairs);
    }
}
