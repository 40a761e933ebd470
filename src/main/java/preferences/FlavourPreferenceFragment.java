/*
 * Shows the preference screen inflated from the flavour XML resource, with no click listeners
 * attached.
 */
package preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import magic.sudoku.pro.R;

public class FlavourPreferenceFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preference_flavour, rootKey);
	}
}
