package savedata;

import settings.RecordList;
import settings.SettingGroup;

/**
 * Holds only the theme list and has no record conversion of its own.
 */
public class CurtainSettings extends SettingGroup {
    protected CurtainSettings(final String name) {
        super(name, false);
        // This has no settings other than the theme list
        final RecordList<KeyTagSetting, NamedStrings> theme = new KeyTagStore("theme_list");
        register(theme);
        reset();
    }
}
