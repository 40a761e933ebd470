/*
 * Forwards only successful tasks to an OnSuccessListener by posting a SuccessRunnable on the given
 * executor; a failed task posts nothing.
 */
package tasks;

import java.util.concurrent.Executor;

final class SuccessDispatcher<ResultT> implements Listener<ResultT> {
  private final Executor executor;
  private final OnSuccessListener<? super ResultT> listener;
  private final Object lock = new Object();

  public SuccessDispatcher(Executor executor, OnSuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (task.isSuccessful()) {
      // The same null check is repeated by SuccessRunnable under this lock when it runs.
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new SuccessRunnable(this, task));
      return;
    }
  }

  static OnSuccessListener getListener(SuccessDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(SuccessDispatcher dispatcher) {
    return dispatcher.lock;
  }
}
