package app.puzzle.model;

import graphics.Vector3d;
import app.puzzle.fields.ObjectListField;
import app.puzzle.fields.VectorField;

public class CornerList extends ObjectListField<VectorField, Vector3d> {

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
    protected Vector3d toModel(VectorField e) {
        // For VectorField, load fills the given Vector3d and store reads from it. This is the
        // reverse of the list fields' store and load.
        Vector3d box = new Vector3d();
        e.load(box);
        return box;
    }

    @Override
    protected void fromModel(VectorField e, Vector3d m) {
        e.store(m);
    }
}
