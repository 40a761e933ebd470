package app.puzzle.model;

import app.model.Bundle2;
import app.puzzle.fields.ObjectListField;

public class DanceCollection extends ObjectListField<TwistGroup, Bundle2> {

    public DanceCollection(String path) {
        super(path);
        seal();
    }

    @Override
    protected TwistGroup createItem() {
        // Every element is a TwistGroup keyed "dance".
        return new TwistGroup("dance");
    }

    @Override
    protected Bundle2 toModel(TwistGroup e) {
        // A new Bundle2 for each element, filled by TwistGroup.writeTo.
        Bundle2 pairs = new Bundle2();
        e.writeTo(pairs);
        return pairs;
    }

    @Override
    protected void fromModel(TwistGroup e, Bundle2 pairs) {
        e.readFrom(pairs);
    }
}
