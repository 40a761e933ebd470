/*
 * Starts with a single "en" entry; ImagePageRenderer walks this public, mutable list to write one
 * link per language.
 */
package magic.common.page;

import java.util.ArrayList;

/**
 * The locales the app has string resources for. res/ holds only the default values/, which is
 * English.
 */
public class LocaleList {
    public final ArrayList<LocaleEntry> entries = new ArrayList<>();

    public LocaleList() {
        entries.add(new LocaleEntry("en"));
    }
}
