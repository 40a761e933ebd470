/*
 * An Executor that posts each runnable through a Handler to the Android main thread's Looper,
 * where it runs later.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
  private final Handler handler = new Handler(Looper.getMainLooper());

  public MainThreadExecutor() {}

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
