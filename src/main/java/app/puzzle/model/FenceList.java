/*
 * A list field of SpecieData elements created with path "fence", each converted to or from a
 * Measurement.
 */
package app.puzzle.model;

import app.model.Measurement;
import app.puzzle.fields.ObjectListField;

public class FenceList extends ObjectListField<SpecieData, Measurement> {

    public FenceList(String path) {
        super(path);
        seal();
    }

    @Override
    protected SpecieData createItem() {
        return new SpecieData("fence");
    }

    @Override
    protected Measurement toModel(SpecieData e) {
        // A new Measurement for each element, filled by SpecieData.writeTo.
        Measurement s = new Measurement();
        e.writeTo(s);
        return s;
    }

    @Override
    protected void fromModel(SpecieData e, Measurement m) {
        e.readFrom(m);
    }
}
