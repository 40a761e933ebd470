/*
 * Builds the restore screen, whose four entries trigger the AppInitializer restore actions for
 * settings, games, highscores and themes. As on the other settings screens, each click builds a
 * ConfirmingClickListener around a Runnable and invokes it with a null preference. Each Runnable
 * that is given the hosting SettingsActivity keeps it in a field.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;
import preferences.AppInitializer;
import preferences.ConfirmingClickListener;

/**
 * Unlike the general and privacy screens, every restore entry passes true to
 * ConfirmingClickListener.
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
        final Preference settingsPref = findPreference("restore_settings");
        settingsPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new SettingsRunnable(activity), true).onPreferenceClick(null));
        final Preference gamesPref = findPreference("restore_games");
        gamesPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new GamesRunnable(activity), true).onPreferenceClick(null));
        final Preference highscoresPref = findPreference("restore_highscores");
        // HighscoresRunnable is built without the activity because restoreHighscores takes no
        // arguments.
        highscoresPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new HighscoresRunnable(), true).onPreferenceClick(null));
        final Preference themesPref = findPreference("restore_themes");
        themesPref.setOnPreferenceClickListener(p -> new ConfirmingClickListener(activity, new ThemesRunnable(activity), true).onPreferenceClick(null));
    }

    private static class SettingsRunnable implements Runnable {
        private final SettingsActivity activity;
        public SettingsRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.restoreSettings(activity);
        }
    }

    private static class GamesRunnable implements Runnable {
        private final SettingsActivity activity;
        public GamesRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.restoreGames(activity);
        }
    }

    /**
     * Unlike the other nested classes, this one has no fields and no constructor, since run needs
     * nothing beyond the static AppInitializer call.
     */
    private static class HighscoresRunnable implements Runnable {
        @Override
        public void run() {
            AppInitializer.restoreHighscores();
        }
    }

    private static class ThemesRunnable implements Runnable {
        private final SettingsActivity activity;
        public ThemesRunnable(final SettingsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            AppInitializer.restoreThemes();
        }
    }
}
