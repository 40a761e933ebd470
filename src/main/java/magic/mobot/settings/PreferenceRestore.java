package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;

/**
 * Unlike the general and privacy screens, every restore entry passes true to
 * PreferenceActionListener.
 */
public class PreferenceRestore extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //initialize fragment
        super.onCreate(savedInstanceState);

        //load preferences
        addPreferencesFromResource(R.xml.preference_restore);

        //default button action
        final SettingsActivity activity = (SettingsActivity)this.getActivity();
        // findPreference returns null for a key absent from preference_restore, so all four keys
        // must exist in that XML.
        final Preference settingsPref = findPreference("restore_settings");
        settingsPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new SettingsRunnable(activity), true));
        final Preference gamesPref = findPreference("restore_games");
        gamesPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new GamesRunnable(activity), true));
        final Preference highscoresPref = findPreference("restore_highscores");
        // HighscoresRunnable needs no activity because restoreHighscores takes no arguments.
        highscoresPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new HighscoresRunnable(), true));
        final Preference themesPref = findPreference("restore_themes");
        themesPref.setOnPreferenceClickListener(new PreferenceActionListener(activity, new ThemesRunnable(activity), true));
    }

    /**
     * Static, so each runnable holds only the given activity and no reference to the fragment.
     */
    private static class SettingsRunnable implements Runnable {
        private final SettingsActivity activity;
        public SettingsRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.restoreSettings(activity);
        }
    }

    private static class GamesRunnable implements Runnable {
        private final SettingsActivity activity;
        public GamesRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.restoreGames(activity);
        }
    }

    private static class HighscoresRunnable implements Runnable {
        @Override
        public void run() {
            ConsentSettings.restoreHighscores();
        }
    }

    private static class ThemesRunnable implements Runnable {
        private final SettingsActivity activity;
        public ThemesRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            ConsentSettings.restoreThemes(activity);
        }
    }
}
