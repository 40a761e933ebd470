/*
 * A node for a labelled group: a string label plus a CohortSet of integer lists, copied to and
 * from a Group.
 */
package app.puzzle.model;

import app.model.Group;
import app.puzzle.fields.Node;
import app.puzzle.fields.StringField;

public class GroupEntry extends Node {

    public final StringField label;
    public final CohortSet groupList;

    public GroupEntry(String path) {
        super(path);

        label = new StringField("label");
        addField(label);

        groupList = new CohortSet("group_list");
        addField(groupList);

        seal();
    }

    public void writeTo(Group set) {
        set.label = label.get();
        // The cohort lists go into set.items through store, and readFrom reads the same member
        // through load, so both directions use set.items.
        groupList.store(set.items);
    }

    public void readFrom(Group set) {
        seal();

        label.set(set.label);
        groupList.load(set.items);
    }
}
