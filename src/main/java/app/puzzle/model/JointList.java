/*
 * A list field of IndexPair elements created with path "joint", each converted to or from a Range.
 */
package app.puzzle.model;

import app.model.Range;
import app.puzzle.fields.ObjectListField;

public class JointList extends ObjectListField<IndexPair, Range> {

    public JointList(String path) {
        super(path);
        seal();
    }

    @Override
    protected IndexPair createItem() {
        return new IndexPair("joint");
    }

    @Override
    protected Range toModel(IndexPair e) {
        // A fresh Range for each element, whose start and end are set by IndexPair.writeTo.
        Range joint = new Range();
        e.writeTo(joint);
        return joint;
    }

    @Override
    protected void fromModel(IndexPair e, Range joint) {
        e.readFrom(joint);
    }
}
