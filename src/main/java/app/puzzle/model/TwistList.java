/*
 * A list field of BraKetPair elements created with path "twist", each converted to or from a
 * Comparison.
 */
package app.puzzle.model;

import app.model.Comparison;
import app.puzzle.fields.ObjectListField;

public class TwistList extends ObjectListField<BraKetPair, Comparison> {

    public TwistList(String path) {
        super(path);
        seal();
    }

    @Override
    protected BraKetPair createItem() {
        return new BraKetPair("twist");
    }

    @Override
    protected Comparison toModel(BraKetPair e) {
        // A fresh Comparison for each element, whose left and right are filled by
        // BraKetPair.writeTo.
        Comparison c = new Comparison();
        e.writeTo(c);
        return c;
    }

    @Override
    protected void fromModel(BraKetPair e, Comparison c) {
        e.readFrom(c);
    }
}
