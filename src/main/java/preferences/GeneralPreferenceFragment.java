/*
 * Fills the general preference screen and wires its five items to actions that each hand the
 * hosting SettingsActivity to one AppInitializer call. Each action is wrapped in a
 * ConfirmingClickListener with confirm off, so a tap runs it at once unless the activity is
 * finishing or destroyed. Every Runnable keeps the activity it was built with.
 */
package preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;

public class GeneralPreferenceFragment extends PreferenceFragmentCompat {

	/**
	 * The five Runnable classes below share one shape: keep the activity passed at construction,
	 * and pass it on in run.
	 */
	private static class RateAction implements Runnable {

		private final SettingsActivity activity;

		RateAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.rate(activity);
		}
	}

	private static class ShareAction implements Runnable {

		private final SettingsActivity activity;

		ShareAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.share(activity);
		}
	}

	private static class StoreAction implements Runnable {

		private final SettingsActivity activity;

		StoreAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.openStore(activity);
		}
	}

	private static class VideoAction implements Runnable {

		private final SettingsActivity activity;

		VideoAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.openVideo(activity);
		}
	}

	private static class EmailAction implements Runnable {

		private final SettingsActivity activity;

		EmailAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.sendEmail(activity);
		}
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preference_general, rootKey);
		// The cast has no check, so this fragment must be hosted by a SettingsActivity or a
		// ClassCastException is thrown.
		final SettingsActivity activity = (SettingsActivity) getActivity();
		// findPreference returns null for a key missing from preference_general, so each key here
		// must match the XML or this setup throws a NullPointerException.
		findPreference("general_rate").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new RateAction(activity), false));
		findPreference("general_share").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new ShareAction(activity), false));
		findPreference("general_store").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new StoreAction(activity), false));
		findPreference("general_video").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new VideoAction(activity), false));
		findPreference("general_email").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new EmailAction(activity), false));
	}
}
