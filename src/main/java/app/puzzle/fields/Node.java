/*
 * Groups field settings under one path: addField registers each field with the group, load hands
 * document text to the group's parser, and seal resets through SettingGroup.
 */
package app.puzzle.fields;

import settings.Setting;
import settings.SettingGroup;

/**
 * An element of a level document, holding its fields; seal() puts every field back to its default.
 */
public class Node extends SettingGroup {

    public Node(String path) {
        super(path);
    }

    public void addField(Setting field) {
        register(field);
    }

    public void seal() {
        reset();
    }

    /**
     * Reads the document text; false if it is not a document with this node as its root.
     */
    public boolean load(String xml) {
        return parse(xml);
    }
}
