/*
 * An int array setting at a given path whose seal() just calls reset().
 */
package app.puzzle.fields;

import settings.IntArraySetting;

public class IntListField extends IntArraySetting {

    public IntListField(String path) {
        super(path);
    }

    public void seal() {
        reset();
    }
}
