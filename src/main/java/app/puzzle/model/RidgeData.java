/*
 * A node for one ridge: an integer plus four vectors, moved to and from a Round. writeTo and
 * readFrom handle the same five fields in the same order, with each vector call reversed between
 * load and store.
 */
package app.puzzle.model;

import app.model.Round;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;
import app.puzzle.fields.VectorField;

public class RidgeData extends Node {

    public final IntField energy;
    public final VectorField origin, target, normal, inside;

    public RidgeData(String path) {
        super(path);

        energy = new IntField("energy");
        addField(energy);

        origin = new VectorField("origin");
        addField(origin);

        target = new VectorField("target");
        addField(target);

        normal = new VectorField("normal");
        addField(normal);

        inside = new VectorField("inside");
        addField(inside);

        seal();
    }

    public void writeTo(Round segment) {
        // energy becomes segment.selected, origin goes to start, target to end, normal to center
        // and inside to rest, and readFrom keeps every pairing.
        segment.selected = energy.get();
        origin.load(segment.start);
        target.load(segment.end);
        normal.load(segment.center);
        inside.load(segment.rest);
    }

    /**
     * Reads back from the same five Round members that writeTo fills.
     */
    public void readFrom(Round segment) {
        seal();

        energy.set(segment.selected);
        origin.store(segment.start);
        target.store(segment.end);
        normal.store(segment.center);
        inside.store(segment.rest);
    }
}
