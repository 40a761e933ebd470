/*
 * A node holding a title and an order number, exported into a Caption; unlike most nodes here it
 * has no readFrom.
 */
package app.puzzle.model;

import app.model.Caption;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;
import app.puzzle.fields.StringField;

public class StampData extends Node {

    public final StringField title;
    public final IntField order;

    public StampData(String path) {
        super(path);

        title = new StringField("title");
        addField(title);

        // Defaults to -1, while title is built without a default argument.
        order = new IntField("order", -1);
        addField(order);

        seal();
    }

    /**
     * Copies title into header.name and order into header.number. header must be non-null.
     */
    public void writeTo(Caption header) {
        header.name = title.get();
        header.number = order.get();
    }
}
