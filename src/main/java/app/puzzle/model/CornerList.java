package app.puzzle.model;

import graphics.IntRange;
import app.puzzle.fields.ObjectListField;
import app.puzzle.fields.VectorField;

public class CornerList extends ObjectListField<VectorField, IntRange> {

    public CornerList(String path) {
        super(path);
        seal();
    }

    @Override
    protected VectorField createItem() {
        // Every element is a VectorField keyed "corner".
        return new VectorField("corner");
    }

    @Override
    protected IntRange toModel(VectorField e) {
        // For VectorField, load fills the given IntRange and store reads from it. This is the
        // reverse of the list fields' store and load.
        IntRange box = new IntRange();
        e.load(box);
        return box;
    }

    @Override
    protected void fromModel(VectorField e, IntRange m) {
        e.store(m);
    }
}
