/*
 * Runs posted Runnables on its own background looper; createHandler must be called after start,
 * and any post made before that is silently dropped.
 */
package app.scores;

import android.os.Handler;
import android.os.HandlerThread;

public class DatabaseThread extends HandlerThread {
    private static final String TAG = DatabaseThread.class.getSimpleName();
    private Handler handler;

    public DatabaseThread() {
        super(TAG);
    }

    public void post(Runnable runnable) {
        if (handler == null) return;
        handler.post(runnable);
    }

    public void createHandler() {
        handler = new Handler(getLooper());
    }
}
