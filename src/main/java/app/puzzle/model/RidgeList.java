/*
 * A list field of RidgeData elements created with path "ridge", each converted to or from a Round.
 */
package app.puzzle.model;

import app.model.Round;
import app.puzzle.fields.ObjectListField;

public class RidgeList extends ObjectListField<RidgeData, Round> {

    public RidgeList(String path) {
        super(path);
        seal();
    }

    @Override
    protected RidgeData createItem() {
        return new RidgeData("ridge");
    }

    @Override
    protected Round toModel(RidgeData e) {
        // A fresh Round for each element, filled by RidgeData.writeTo.
        Round segment = new Round();
        e.writeTo(segment);
        return segment;
    }

    @Override
    protected void fromModel(RidgeData e, Round segment) {
        e.readFrom(segment);
    }
}
