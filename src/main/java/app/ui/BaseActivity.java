package app.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import compat.TitleBar;

/**
 * Base of the app's own activities (game, review prompt). getTitleBar returns null when the
 * activity has no action bar.
 */
public class BaseActivity extends AppCompatActivity {
    public TitleBar getTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return null;
        return new TitleBar(actionBar);
    }
}
