/*
 * A list field of GroupEntry elements created with path "bundle", each converted to or from a
 * Group model.
 */
package app.puzzle.model;

import app.model.Group;
import app.puzzle.fields.ObjectListField;

public class BundleList extends ObjectListField<GroupEntry, Group> {

    public BundleList(String path) {
        super(path);
        seal();
    }

    @Override
    protected GroupEntry createItem() {
        return new GroupEntry("bundle");
    }

    @Override
    protected Group toModel(GroupEntry e) {
        // A new Group for each element, filled with its label and cohort lists by
        // GroupEntry.writeTo.
        Group set = new Group();
        e.writeTo(set);
        return set;
    }

    @Override
    protected void fromModel(GroupEntry e, Group set) {
        e.readFrom(set);
    }
}
