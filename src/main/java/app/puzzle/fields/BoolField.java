/*
 * A BooleanSetting at the given path whose default is always false.
 */
package app.puzzle.fields;

import settings.BooleanSetting;

public class BoolField extends BooleanSetting {

    public BoolField(String path) {
        super(path, false);
    }
}
