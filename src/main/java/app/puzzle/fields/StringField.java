/*
 * A string setting at the given path, adding nothing to StringSetting.
 */
package app.puzzle.fields;

import settings.StringSetting;

public class StringField extends StringSetting {

    public StringField(String path) {
        super(path);
    }
}
