/*
 * Forwards only failed tasks to an OnFailureListener by posting a FailureRunnable on the given
 * executor.
 */
package tasks;

import java.util.concurrent.Executor;

final class FailureDispatcher<ResultT> implements Listener<ResultT> {
  private final Executor executor;
  private final OnFailureListener listener;
  private final Object lock = new Object();

  public FailureDispatcher(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    // isSuccessful is also false for an incomplete task, but TaskImpl calls dispatch only after it
    // has marked the task complete.
    if (!task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new FailureRunnable(this, task));
      return;
    }
  }

  static OnFailureListener getListener(FailureDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(FailureDispatcher dispatcher) {
    return dispatcher.lock;
  }
}
