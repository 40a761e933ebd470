/*
 * Runs activity.renderAll off the UI thread and, once that returns, calls activity.startJob on the
 * UI thread; the task holds the activity for its whole life.
 */
package magic.mobot.html;

import magic.mobot.base.ManagedTask;

/**
 * Writes every page in the background, then shows the finished status on the UI thread.
 */
class WorkerTask extends ManagedTask {
    private final EntityWorkActivity activity;

    WorkerTask(EntityWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.renderAll();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.startJob();
    }
}
