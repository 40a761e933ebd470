/*
 * A list field of CohortList elements created with path "cohort", each converted to or from an
 * IntColumn.
 */
package app.puzzle.model;

import app.model.IntColumn;
import app.puzzle.fields.ObjectListField;

public class CohortSet extends ObjectListField<CohortList, IntColumn> {

    public CohortSet(String path) {
        super(path);
        seal();
    }

    @Override
    protected CohortList createItem() {
        return new CohortList("cohort");
    }

    @Override
    protected IntColumn toModel(CohortList e) {
        // A fresh IntColumn for each element, whose values are set by CohortList.writeTo.
        IntColumn col = new IntColumn();
        e.writeTo(col);
        return col;
    }

    @Override
    protected void fromModel(CohortList e, IntColumn m) {
        e.readFrom(m);
    }
}
