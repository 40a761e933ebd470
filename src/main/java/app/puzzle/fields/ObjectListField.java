/*
 * Adapts RecordList to subclasses that supply three plain hooks. The overrides of newItem,
 * createRecord and applyRecord forward to createItem, toModel and fromModel, while store, load and
 * seal forward to writeTo, readFrom and reset.
 */
package app.puzzle.fields;

import java.util.ArrayList;

import settings.RecordList;
import settings.Setting;

/**
 * A list of elements made by createItem, each converting to and from one model object.
 */
public abstract class ObjectListField<E extends Setting, M> extends RecordList<E, M> {

    public ObjectListField(String path) {
        super(path);
    }

    protected abstract E createItem();

    /**
     * Should build a new model object each time, since store puts one per element into the list it
     * is given.
     */
    protected abstract M toModel(E e);

    protected abstract void fromModel(E e, M m);

    @Override
    protected E newItem() {
        return createItem();
    }

    @Override
    protected M createRecord(E item) {
        return toModel(item);
    }

    @Override
    protected void applyRecord(E item, M record) {
        fromModel(item, record);
    }

    /**
     * Replaces the contents of models with one new model object per element.
     */
    public void store(ArrayList<M> models) {
        writeTo(models);
    }

    /**
     * Replaces the elements with one per model object.
     */
    public void load(ArrayList<M> models) {
        readFrom(models);
    }

    public void seal() {
        reset();
    }
}
