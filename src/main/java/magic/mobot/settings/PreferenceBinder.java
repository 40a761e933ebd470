/*
 * bind installs showValue as the change listener and calls it once with the stored string, which
 * defaults to "", so the summary is right before any edit.
 */
package magic.mobot.settings;

import android.preference.Preference;

/**
 * Shows an edit-text preference's stored text as its summary and keeps it there when the text
 * changes.
 */
class PreferenceBinder {
    static void bind(final Preference preference) {
        preference.setOnPreferenceChangeListener(PreferenceBinder::showValue);
        // SharedPreferences.getString throws if the key holds a value that is not a string, so
        // bind fits text preferences only.
        showValue(preference, preference.getSharedPreferences().getString(preference.getKey(), ""));
    }

    // Returning true lets the preference store the new text.
    private static boolean showValue(final Preference preference, final Object value) {
        // Runs before the new value is stored, so the summary already shows the text being saved.
        preference.setSummary(value.toString());
        return true;
    }
}
