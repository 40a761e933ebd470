/*
 * Inflates activity_settings and, on first creation only, puts a HeaderPreferenceFragment into
 * settings_frame_left under the tag "settings_fragment_headers", by which the fragment manager can
 * look it up.
 */
package magic.mobot.settings;

import android.os.Bundle;

import app.ui.BaseActivity;
import magic.sudoku.pro.R;
import preferences.HeaderPreferenceFragment;

/**
 * Settings: the header list in settings_frame_left. Each header's screen replaces it there (one
 * pane), or fills settings_frame_right when the layout has one (two panes).
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // On a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            // replace, not add, so any fragment already in the left frame is removed first; commit
            // schedules the transaction rather than running it at once.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_frame_left, new HeaderPreferenceFragment(), "settings_fragment_headers")
                    .commit();
        }
    }
}
