/*
 * Shows the restore screen and ties each of its six items to an AppInitializer restore call. Every
 * item goes through a ConfirmingClickListener with confirm on, so nothing runs until the user
 * answers yes in the dialog, and No leaves everything untouched. Four actions keep the
 * SettingsActivity and pass it on; the high score and theme actions take no activity.
 */
package preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;

public class RestorePreferenceFragment extends PreferenceFragmentCompat {

	private static class RestoreSettingsAction implements Runnable {

		private final SettingsActivity activity;

		public RestoreSettingsAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.restoreSettings(activity);
		}
	}

	private static class RestoreFavoritesAction implements Runnable {

		private final SettingsActivity activity;

		public RestoreFavoritesAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.restoreFavorites(activity);
		}
	}

	private static class RestoreGamesAction implements Runnable {

		private final SettingsActivity activity;

		public RestoreGamesAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.restoreGames(activity);
		}
	}

	/**
	 * Holds no activity, because restoreHighscores takes no argument.
	 */
	private static class RestoreHighscoresAction implements Runnable {

		@Override
		public void run() {
			AppInitializer.restoreHighscores();
		}
	}

	private static class RestoreThemesAction implements Runnable {

		@Override
		public void run() {
			AppInitializer.restoreThemes();
		}
	}

	private static class RestoreTutorialsAction implements Runnable {

		private final SettingsActivity activity;

		public RestoreTutorialsAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.restoreTutorials(activity);
		}
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preference_restore, rootKey);
		// The activity still goes to every listener, even for actions that do not use it, as the
		// dialog's context and for the finishing and destroyed check.
		final SettingsActivity activity = (SettingsActivity) getActivity();
		// The true flag makes this reset ask first; passing false would run it on the first tap.
		findPreference("restore_settings").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreSettingsAction(activity), true));
		findPreference("restore_favorites").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreFavoritesAction(activity), true));
		findPreference("restore_games").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreGamesAction(activity), true));
		findPreference("restore_highscores").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreHighscoresAction(), true));
		findPreference("restore_themes").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreThemesAction(), true));
		// Each key must exist in preference_restore, or findPreference returns null and this setup
		// throws.
		findPreference("restore_tutorials").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RestoreTutorialsAction(activity), true));
	}
}
