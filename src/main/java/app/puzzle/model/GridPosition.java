/*
 * A node holding a row and a column, both defaulting to -1, that map onto a Span.
 */
package app.puzzle.model;

import app.model.Span;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;

public class GridPosition extends Node {

    // Grid position
    public final IntField row, col;

    public GridPosition(String path) {
        super(path);

        row = new IntField("row", -1);
        addField(row);

        col = new IntField("col", -1);
        addField(col);

        seal();
    }

    public void writeTo(Span span) {
        // row becomes span.from and col becomes span.to, and readFrom reverses exactly this
        // mapping.
        span.from = row.get();
        span.to = col.get();
    }

    public void readFrom(Span span) {
        seal();

        row.set(span.from);
        col.set(span.to);
    }
}
