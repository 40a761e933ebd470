/*
 * A list field of IconData elements created with path "quote", each converted to or from a
 * SceneEntity through the element's writeTo and readFrom.
 */
package app.puzzle.model;

import app.puzzle.fields.ObjectListField;
import app.scene.SceneEntity;

// Quote list
public class QuoteList extends ObjectListField<IconData, SceneEntity> {

    public QuoteList(String path) {
        super(path);
        seal();
    }

    @Override
    protected IconData createItem() {
        return new IconData("quote");
    }

    @Override
    protected SceneEntity toModel(IconData e) {
        // A new SceneEntity for each element, whose six fields are set by IconData.writeTo.
        SceneEntity q = new SceneEntity();
        e.writeTo(q);
        return q;
    }

    @Override
    protected void fromModel(IconData e, SceneEntity q) {
        e.readFrom(q);
    }
}
