/*
 * An IntSetting at the given path; both constructors, with or without an initial value, pass
 * straight to the superclass.
 */
package app.puzzle.fields;

import settings.IntSetting;

public class IntField extends IntSetting {

    public IntField(String path) {
        super(path);
    }

    public IntField(String path, int initial) {
        super(path, initial);
    }
}
