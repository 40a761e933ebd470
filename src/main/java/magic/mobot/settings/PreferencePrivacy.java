/*
 * Builds the privacy screen and wires its entries to AppInitializer actions through
 * ConfirmingClickListener, in the same pattern as the general screen. The consent manager's
 * isInEurope result picks which XML is loaded. It also decides whether the data-protection entry
 * is enabled and given a handler. The protection and opt-out actions both check shouldShowAds
 * first and show a toast instead when it is false.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import app.browse.SudokuApp;
import magic.sudoku.pro.R;
import preferences.AppInitializer;
import preferences.ConfirmingClickListener;

/**
 * Builds the privacy screen from one of two XML files, depending on whether the game atlas reports
 * Europe.
 */
public class PreferencePrivacy extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //initialize fragment
        super.onCreate(savedInstanceState);

        //load preferences
        final boolean isEurope = SudokuApp.getInstance().getConsentManager().isInEurope();
        // isEurope is read once and reused below, so the XML choice and the protection-entry setup
        // always agree for this screen.
        if (isEurope) {
            addPreferencesFromResource(R.xml.preference_privacy);
        } else {
            addPreferencesFromResource(R.xml.preference_privacy_non_europe);
        }

        //set callbacks
        final SettingsActivity activity = (SettingsActivity)this.getActivity();
        final Preference policyPref = findPreference("privacy_policy");
        policyPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new PolicyRunnable(activity), false).onPreferenceClick(null));
        final Preference permissionsPref = findPreference("privacy_permissions");
        permissionsPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new PermissionsRunnable(activity), false).onPreferenceClick(null));

        // Outside Europe the protection entry is not looked up, so it keeps whatever state the
        // loaded XML gives it.
        if (isEurope) {
            //enable the data protection entry
            final Preference consentPref = findPreference("privacy_protection");
            consentPref.setEnabled(true);
            consentPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new ProtectionRunnable(activity), false).onPreferenceClick(null));
        }

        //update opt out button
        final Preference optOutPref = findPreference("privacy_optout");
        // The opt-out entry is enabled and wired in both regions, so both XML files must define
        // "privacy_optout"; otherwise findPreference returns null and setEnabled throws.
        optOutPref.setEnabled(true);
        optOutPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new OptOutRunnable(activity), false).onPreferenceClick(null));
    }

    private static class PolicyRunnable implements Runnable {
        private final SettingsActivity activity;
        PolicyRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.openPolicy(activity);
        }
    }

    private static class PermissionsRunnable implements Runnable {
        private final SettingsActivity activity;
        PermissionsRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.showPermissions(activity);
        }
    }

    private static class ProtectionRunnable implements Runnable {
        private final SettingsActivity activity;
        ProtectionRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            // When shouldShowAds is false, the protection page is not opened and a long toast with
            // the already-paid string is shown instead. OptOutRunnable applies the same check
            // before calling optOut.
            if (SudokuApp.getInstance().getAudio().shouldShowAds()) {
                AppInitializer.openProtection(activity);
            } else {
                Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
            }
        }
    }

    private static class OptOutRunnable implements Runnable {
        private final SettingsActivity activity;
        OptOutRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            if (SudokuApp.getInstance().getAudio().shouldShowAds()) {
                AppInitializer.optOut(activity);
            } else {
                Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
            }
        }
    }
}
