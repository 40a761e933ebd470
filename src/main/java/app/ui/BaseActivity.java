/*
 * Activity base that wraps the support action bar for callers and owns the background tasks
 * registered with it. Each registered task is cancelled and the list dropped when the activity is
 * destroyed.
 */
package app.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import compat.TitleBar;
import magic.mobot.base.ManagedTask;

/**
 * Base of the app's own activities (game, review prompt). getTitleBar returns null when the
 * activity has no action bar.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Filled by registerTask and emptied only in onDestroy.
     */
    private final ArrayList<ManagedTask> tasks = new ArrayList<>();

    public TitleBar getTitleBar() {
        // A new TitleBar wrapper is built on every call; each wraps the same ActionBar, so two
        // wrappers act on one bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return null;
        return new TitleBar(actionBar);
    }

    /**
     * Keeps a started background task; it is cancelled when the activity is destroyed, so its
     * result step does not run on a dead screen.
     */
    public void registerTask(ManagedTask task) {
        tasks.add(task);
    }

    @Override
    protected void onDestroy() {
        // Tasks are cancelled before super.onDestroy so none outlives the screen; clearing then
        // drops the references.
        for (ManagedTask task : tasks) task.cancel(false);
        tasks.clear();
        super.onDestroy();
    }
}
