/*
 * An integer list field that copies its contents to and from the values member of an IntColumn.
 */
package app.puzzle.model;

import app.model.IntColumn;
import app.puzzle.fields.IntListField;

public class CohortList extends IntListField {

    public CohortList(String path) {
        super(path);
        seal();
    }

    public void writeTo(IntColumn col) {
        // col must be non-null, because its values member is assigned directly.
        col.values = get();
    }

    public void readFrom(IntColumn col) {
        set(col.values);
    }
}
