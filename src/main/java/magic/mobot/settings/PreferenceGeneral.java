package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;

/**
 * Each entry's click is routed through PreferenceActionListener to one ConsentSettings action. All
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
        // findPreference returns null for a key absent from preference_general, so each key used
        // here must exist in that XML.
        final Preference ratePref = findPreference("general_rate");
        ratePref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new RateRunnable(activity), false));
        final Preference sharePref = findPreference("general_share");
        sharePref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new ShareRunnable(activity), false));
        final Preference storePref = findPreference("general_store");
        storePref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new StoreRunnable(activity), false));
        final Preference videoPref = findPreference("general_video");
        videoPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new VideoRunnable(activity), false));
        final Preference emailPref = findPreference("general_email");
        emailPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new EmailRunnable(activity), false));
    }

    /**
     * Static nested classes hold no reference to the fragment. Each runnable keeps only the
     * activity it was given.
     */
    private static class RateRunnable implements Runnable {
        private final SettingsActivity activity;
        RateRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.openRate(activity);
        }
    }

    private static class ShareRunnable implements Runnable {
        private final SettingsActivity activity;
        ShareRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.openShare(activity);
        }
    }

    private static class StoreRunnable implements Runnable {
        private final SettingsActivity activity;
        StoreRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.openStore(activity);
        }
    }

    private static class VideoRunnable implements Runnable {
        private final SettingsActivity activity;
        VideoRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.openVideo(activity);
        }
    }

    private static class EmailRunnable implements Runnable {
        private final SettingsActivity activity;
        EmailRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.sendEmail(activity);
        }
    }
}
