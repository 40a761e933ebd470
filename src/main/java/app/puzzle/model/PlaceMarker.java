/*
 * A node for one placed marker: an integer, three vectors and a list of corner vectors, exchanged
 * with a Match. writeTo and readFrom touch the same five fields in the same order.
 */
package app.puzzle.model;

import app.model.Match;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;
import app.puzzle.fields.VectorField;

public class PlaceMarker extends Node {

    public final IntField marker;
    public final VectorField center, normal, upward;
    public final CornerList cornerList;

    public PlaceMarker(String path) {
        super(path);

        marker = new IntField("marker");
        addField(marker);

        center = new VectorField("center");
        addField(center);

        normal = new VectorField("normal");
        addField(normal);

        upward = new VectorField("upward");
        addField(upward);

        cornerList = new CornerList("corner_list");
        addField(cornerList);

        seal();
    }

    public void writeTo(Match match) {
        // In this method the vectors use load while the corner list uses store, and readFrom swaps
        // both, so each call must stay paired with its opposite.
        match.selected = marker.get();
        // center maps to match.start, normal to match.end and upward to match.center, and readFrom
        // keeps the same pairings.
        center.load(match.start);
        normal.load(match.end);
        upward.load(match.center);
        cornerList.store(match.spans);
    }

    public void readFrom(Match match) {
        seal();

        marker.set(match.selected);
        center.store(match.start);
        normal.store(match.end);
        upward.store(match.center);
        cornerList.load(match.spans);
    }
}
