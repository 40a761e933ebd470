/*
 * A list field of PlaceMarker elements created with path "place", each converted to or from a
 * Match.
 */
package app.puzzle.model;

import app.model.Match;
import app.puzzle.fields.ObjectListField;

public class PlaceList extends ObjectListField<PlaceMarker, Match> {

    public PlaceList(String path) {
        super(path);
        seal();
    }

    @Override
    protected PlaceMarker createItem() {
        return new PlaceMarker("place");
    }

    @Override
    protected Match toModel(PlaceMarker e) {
        // A new Match for each element, filled by PlaceMarker.writeTo.
        Match m = new Match();
        e.writeTo(m);
        return m;
    }

    @Override
    protected void fromModel(PlaceMarker e, Match m) {
        e.readFrom(m);
    }
}
