package magic.mobot.base;

import android.os.AsyncTask;

/**
 * Background work whose activity keeps it (BaseActivity.registerTask) and cancels it when the
 * activity is destroyed.
 */
public abstract class ManagedTask extends AsyncTask<Void, Void, Void> {
}
