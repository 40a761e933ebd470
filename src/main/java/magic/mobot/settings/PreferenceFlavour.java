/*
 * Shows the flavour settings screen, inflated entirely from its XML resource with no listeners
 * attached in code.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;

public class PreferenceFlavour extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //initialize fragment
        super.onCreate(savedInstanceState);

        //load resources
        addPreferencesFromResource(R.xml.preference_flavour);
    }
}
