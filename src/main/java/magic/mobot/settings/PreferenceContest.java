/*
 * Builds the contest settings screen from its XML and passes the nick entry, under the same key
 * that EditNickPreference.getNick reads, to PreferenceBinder.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import magic.sudoku.pro.R;

public class PreferenceContest extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //initialize fragment
        super.onCreate(savedInstanceState);

        //load resources
        addPreferencesFromResource(R.xml.preference_contest);

        //set up the nick edit preference
        final Preference editTextPref = findPreference("leaderboard_nick_textedit");
        PreferenceBinder.bind(editTextPref);
    }
}
