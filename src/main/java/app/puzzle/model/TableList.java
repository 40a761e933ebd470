/*
 * A list field of GridPosition elements created with path "table", each converted to or from a
 * Span.
 */
package app.puzzle.model;

import app.model.Span;
import app.puzzle.fields.ObjectListField;

public class TableList extends ObjectListField<GridPosition, Span> {

    public TableList(String path) {
        super(path);
        seal();
    }

    @Override
    protected GridPosition createItem() {
        return new GridPosition("table");
    }

    @Override
    protected Span toModel(GridPosition e) {
        // A new Span for each element, whose from and to are set by GridPosition.writeTo.
        Span span = new Span();
        e.writeTo(span);
        return span;
    }

    @Override
    protected void fromModel(GridPosition e, Span span) {
        e.readFrom(span);
    }
}
