/*
 * A node for one measurement entry: a string plus three integers, each integer defaulting to -1,
 * copied to and from a Measurement.
 */
package app.puzzle.model;

import app.model.Measurement;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;
import app.puzzle.fields.StringField;

public class SpecieData extends Node {

    public final StringField specie;
    public final IntField assort, marker, energy;

    public SpecieData(String path) {
        super(path);

        specie = new StringField("specie");
        addField(specie);

        assort = new IntField("assort", -1);
        addField(assort);

        marker = new IntField("marker", -1);
        addField(marker);

        energy = new IntField("energy", -1);
        addField(energy);

        seal();
    }

    public void writeTo(Measurement s) {
        // specie maps to label, assort to value, marker to stamp and energy to extra.
        s.label = specie.get();
        s.value = assort.get();
        s.stamp = marker.get();
        s.extra = energy.get();
    }

    /**
     * Applies the writeTo mapping in reverse, so each Measurement member returns to the field it
     * came from.
     */
    public void readFrom(Measurement s) {
        seal();

        specie.set(s.label);
        assort.set(s.value);
        marker.set(s.stamp);
        energy.set(s.extra);
    }
}
