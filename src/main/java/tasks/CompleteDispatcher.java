/*
 * Forwards a task's completion, whether it succeeded or failed, to an OnCompleteListener by
 * posting a CompleteRunnable on the given executor.
 */
package tasks;

import java.util.concurrent.Executor;

final class CompleteDispatcher<ResultT> implements Listener<ResultT> {
  private final Executor executor;
  private final OnCompleteListener<ResultT> listener;
  private final Object lock = new Object();

  public CompleteDispatcher(Executor executor, OnCompleteListener<ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    // The null check under lock skips posting when no listener was given; CompleteRunnable checks
    // again under the same lock through getLock and getListener.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new CompleteRunnable(this, task));
  }

  static OnCompleteListener getListener(CompleteDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(CompleteDispatcher dispatcher) {
    return dispatcher.lock;
  }
}
