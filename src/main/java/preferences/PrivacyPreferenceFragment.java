/*
 * Builds the privacy screen from one of two XML resources, chosen by whether the consent manager
 * reports the user as in Europe, and wires its items to AppInitializer actions without
 * confirmation. Policy, permissions and opt-out are wired in both variants, while protection is
 * enabled and wired only for Europe, so the non-Europe XML need not define it. Opt-out and
 * protection run their action only while shouldShowAds is true, and otherwise show a long toast.
 */
package preferences;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import app.browse.SudokuApp;
import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;

public class PrivacyPreferenceFragment extends PreferenceFragmentCompat {

	private static class PolicyAction implements Runnable {

		private final SettingsActivity activity;

		PolicyAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.openPolicy(activity);
		}
	}

	private static class OptOutAction implements Runnable {

		private final SettingsActivity activity;

		OptOutAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// When shouldShowAds is false, the already-paid toast takes the place of the
			// AppInitializer call.
			if (SudokuApp.getInstance().getAudio().shouldShowAds()) AppInitializer.optOut(activity);
			else Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
		}
	}

	private static class ProtectionAction implements Runnable {

		private final SettingsActivity activity;

		ProtectionAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (SudokuApp.getInstance().getAudio().shouldShowAds()) AppInitializer.openProtection(activity);
			else Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
		}
	}

	private static class PermissionsAction implements Runnable {

		private final SettingsActivity activity;

		PermissionsAction(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			AppInitializer.showPermissions(activity);
		}
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// Read once so that the resource choice and the protection wiring below agree.
		boolean isEurope = SudokuApp.getInstance().getConsentManager().isInEurope();

		if (isEurope) {
			setPreferencesFromResource(R.xml.preference_privacy, rootKey);
		} else {
			setPreferencesFromResource(R.xml.preference_privacy_non_europe, rootKey);
		}

		SettingsActivity activity = (SettingsActivity) getActivity();
		findPreference("privacy_policy").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new PolicyAction(activity), false));
		findPreference("privacy_permissions").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new PermissionsAction(activity), false));

		if (isEurope) {
			// The item is enabled from code before its listener is set; it must exist in
			// preference_privacy, or findPreference returns null and this throws.
			findPreference("privacy_protection").setEnabled(true);
			findPreference("privacy_protection").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new ProtectionAction(activity), false));
		}

		findPreference("privacy_optout").setEnabled(true);
		findPreference("privacy_optout").setOnPreferenceClickListener(new ConfirmingClickListener(activity, new OptOutAction(activity), false));
	}
}
