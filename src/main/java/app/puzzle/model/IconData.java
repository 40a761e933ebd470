/*
 * A node of three strings and three booleans, copied field by field to and from a SceneEntity.
 * writeTo and readFrom list the same six fields in the same order, so a field added to one must be
 * added to the other.
 */
package app.puzzle.model;

import app.puzzle.fields.BoolField;
import app.puzzle.fields.Node;
import app.puzzle.fields.StringField;
import app.scene.SceneEntity;

public class IconData extends Node {

    public final StringField icon, title, extra;
    public final BoolField isEnabled, isCurrent, isVictory;

    public IconData(String path) {
        super(path);

        icon = new StringField("icon");
        addField(icon);

        title = new StringField("title");
        addField(title);

        extra = new StringField("extra");
        addField(extra);

        isEnabled = new BoolField("isEnabled");
        addField(isEnabled);

        isCurrent = new BoolField("isCurrent");
        addField(isCurrent);

        isVictory = new BoolField("isVictory");
        addField(isVictory);

        seal();
    }

    /**
     * Each field copies to the SceneEntity member of the same name, unlike nodes such as
     * ComplexItem, which rename on export.
     */
    public void writeTo(SceneEntity q) {
        q.icon = icon.get();
        q.title = title.get();
        q.extra = extra.get();
        q.isEnabled = isEnabled.get();
        q.isCurrent = isCurrent.get();
        q.isVictory = isVictory.get();
    }

    /**
     * Reads the same six members written above, so a SceneEntity produced by writeTo loads back
     * unchanged.
     */
    public void readFrom(SceneEntity q) {
        seal();

        icon.set(q.icon);
        title.set(q.title);
        extra.set(q.extra);
        isEnabled.set(q.isEnabled);
        isCurrent.set(q.isCurrent);
        isVictory.set(q.isVictory);
    }
}
