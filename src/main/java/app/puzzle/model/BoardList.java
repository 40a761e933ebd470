/*
 * A list field whose elements are ComplexItem nodes created with path "board", each converted to
 * or from a Tally.
 */
package app.puzzle.model;

import app.model.Tally;
import app.puzzle.fields.ObjectListField;

public class BoardList extends ObjectListField<ComplexItem, Tally> {

    public BoardList(String path) {
        super(path);
        seal();
    }

    @Override
    protected ComplexItem createItem() {
        return new ComplexItem("board");
    }

    @Override
    protected Tally toModel(ComplexItem e) {
        // Builds a new Tally for each element and fills it through ComplexItem.writeTo.
        Tally t = new Tally();
        e.writeTo(t);
        return t;
    }

    @Override
    protected void fromModel(ComplexItem e, Tally m) {
        e.readFrom(m);
    }
}
