/*
 * Builds the general settings screen and attaches a click handler to each of its five entries:
 * rate, share, store, video and email. Each handler wraps a small Runnable that holds the hosting
 * SettingsActivity in a new ConfirmingClickListener and invokes it at once. The AppInitializer
 * action therefore runs through that listener rather than being called directly. The Runnables are
 * static nested classes that keep only the activity they are given.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;
import preferences.AppInitializer;
import preferences.ConfirmingClickListener;

/**
 * Each entry's click is routed through ConfirmingClickListener to one AppInitializer action. All
 * entries here pass false, whereas the restore screen passes true.
 */
public class PreferenceGeneral extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //initialize fragment
        super.onCreate(savedInstanceState);

        //load preferences
        addPreferencesFromResource(R.xml.preference_general);

        //set callbacks
        final SettingsActivity activity = (SettingsActivity)this.getActivity();
        final Preference ratePref = findPreference("general_rate");
        // A fresh ConfirmingClickListener is built on every click and called with a null
        // preference. The lambda returns its result, which tells the framework whether the click
        // was handled.
        ratePref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new RateRunnable(activity), false).onPreferenceClick(null));
        final Preference sharePref = findPreference("general_share");
        sharePref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new ShareRunnable(activity), false).onPreferenceClick(null));
        final Preference storePref = findPreference("general_store");
        storePref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new StoreRunnable(activity), false).onPreferenceClick(null));
        final Preference videoPref = findPreference("general_video");
        videoPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new VideoRunnable(activity), false).onPreferenceClick(null));
        final Preference emailPref = findPreference("general_email");
        emailPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new EmailRunnable(activity), false).onPreferenceClick(null));
    }

    /**
     * Being static, it holds no reference to the fragment, only the activity passed in, and run
     * forwards to AppInitializer.rate. The other four nested classes have the same shape, each
     * with its own AppInitializer call.
     */
    private static class RateRunnable implements Runnable {
        private final SettingsActivity activity;
        RateRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.rate(activity);
        }
    }

    private static class ShareRunnable implements Runnable {
        private final SettingsActivity activity;
        ShareRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.share(activity);
        }
    }

    private static class StoreRunnable implements Runnable {
        private final SettingsActivity activity;
        StoreRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.openStore(activity);
        }
    }

    private static class VideoRunnable implements Runnable {
        private final SettingsActivity activity;
        VideoRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.openVideo(activity);
        }
    }

    private static class EmailRunnable implements Runnable {
        private final SettingsActivity activity;
        EmailRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.sendEmail(activity);
        }
    }
}
