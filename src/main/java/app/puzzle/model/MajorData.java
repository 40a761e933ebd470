/*
 * A node combining one integer list, a set of integer lists and a list of labelled groups,
 * exported into a Trial.
 */
package app.puzzle.model;

import app.model.Trial;
import app.puzzle.fields.Node;

public class MajorData extends Node {

    public final CohortList major;
    public final CohortSet tableList;

    public final BundleList focusList;

    public MajorData(String path) {
        super(path);

        major = new CohortList("major");
        addField(major);

        tableList = new CohortSet("table_list");
        addField(tableList);

        focusList = new BundleList("focus_list");
        addField(focusList);

        seal();
    }

    /**
     * major fills trial.base, tableList stores into trial.list and focusList into trial.groups.
     */
    public void writeTo(Trial trial) {
        // major sets trial.base.values rather than trial.base itself, so trial.base must already
        // be an IntColumn instance.
        major.writeTo(trial.base);
        tableList.store(trial.list);
        focusList.store(trial.groups);
    }
}
