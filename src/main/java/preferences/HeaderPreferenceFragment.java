/*
 * Shows the list of settings headers and opens the matching sub-screen fragment when one is
 * tapped. The layout decides where it goes: without a right frame the sub-screen replaces the
 * header list and is pushed on the back stack, and with one it fills the right frame while the
 * frame title takes the header's title. Each header gets one fragment instance, built when the
 * list is created.
 */
package preferences;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;

public class HeaderPreferenceFragment extends PreferenceFragmentCompat {

	private static class HeaderClickListener implements Preference.OnPreferenceClickListener {

		private final SettingsActivity activity;
		private final PreferenceFragmentCompat fragment;

		public HeaderClickListener(SettingsActivity activity, PreferenceFragmentCompat fragment) {
			this.activity = activity;
			this.fragment = fragment;
		}

		@Override
		public boolean onPreferenceClick(Preference pref) {
			// A null, finishing or destroyed activity leaves the click unhandled, so no
			// transaction is committed against an activity that is going away.
			if (activity == null) return false;
			if (activity.isFinishing()) return false;
			if (activity.isDestroyed()) return false;

			FrameLayout right = activity.findViewById(R.id.settings_frame_right);

			// Single-pane layouts replace the list and allow going back; two-pane layouts fill the right frame.
			if (right == null) {
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.settings_frame_left, fragment, "settings_fragment_another");
				// Popping this entry on Back brings the header list back; the two-pane branch adds
				// none because the list stays visible there.
				transaction.addToBackStack("settings_fragment_another");
				transaction.commit();
			} else {
				TextView title = activity.findViewById(R.id.settings_frame_title);
				title.setText(pref.getTitle());
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.settings_frame_right, fragment, "settings_fragment_another");
				transaction.commit();
			}

			return true;
		}
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preference_headers, rootKey);
		final SettingsActivity activity = (SettingsActivity) getActivity();
		// One fragment instance per header is created here and reused by every later tap of that
		// header.
		findPreference("pref_header_flavour").setOnPreferenceClickListener(new HeaderClickListener(activity, new FlavourPreferenceFragment()));
		findPreference("pref_header_general").setOnPreferenceClickListener(new HeaderClickListener(activity, new GeneralPreferenceFragment()));
		findPreference("pref_header_privacy").setOnPreferenceClickListener(new HeaderClickListener(activity, new PrivacyPreferenceFragment()));
		findPreference("pref_header_restore").setOnPreferenceClickListener(new HeaderClickListener(activity, new RestorePreferenceFragment()));
	}
}
