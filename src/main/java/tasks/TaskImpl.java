/*
 * Holds a task's completion state under one lock and delivers it to queued listeners. Each
 * add-listener method wraps its callback in a dispatcher, queues it, and then drains the queue if
 * the task is already complete. Each set method records the outcome and then drains. A task
 * completes only once: set methods fail through checkState, and try methods return false. Draining
 * runs outside the lock, and each dispatcher posts its callback to an executor.
 */
package tasks;

import common.Preconditions2;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends Task<ResultT> {
  private final Object lock = new Object();
  private final ListenerQueue<ResultT> listeners = new ListenerQueue<>();
  private boolean complete;
  private ResultT result;
  private Exception exception;

  private final void ensureComplete() {
    Preconditions2.checkState(complete, "Task is not yet complete");
  }

  private final void ensureNotComplete() {
    Preconditions2.checkState(!complete, "Task is already complete");
  }

  /**
   * Listeners added before completion stay queued until a set method drains them; those added
   * after completion are drained right away.
   */
  private final void dispatchIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    listeners.dispatch(this);
  }

  @Override
  public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
    // Complete listeners always use TaskExecutors.DEFAULT, while the success and failure variants
    // use the executor the caller passes.
    listeners.add(new CompleteDispatcher<>(TaskExecutors.DEFAULT, listener));
    dispatchIfComplete();
    return this;
  }

  @Override
  public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
    listeners.add(new FailureDispatcher<>(executor, listener));
    dispatchIfComplete();
    return this;
  }

  @Override
  public final Task<ResultT> addOnSuccessListener(
      Executor executor, OnSuccessListener<? super ResultT> listener) {
    listeners.add(new SuccessDispatcher<>(executor, listener));
    dispatchIfComplete();
    return this;
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public final ResultT getResult() {
    synchronized (lock) {
      ensureComplete();
      // A task completed with an exception throws TaskRuntimeException wrapping that exception; a
      // call before completion fails ensureComplete.
      if (exception != null) {
        throw new TaskRuntimeException(exception);
      }
      return result;
    }
  }

  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // setException(null) leaves exception null, so such a task counts as successful and has a
      // null result.
      return complete && exception == null;
    }
  }

  public final void setException(Exception exception) {
    synchronized (lock) {
      ensureNotComplete();
      complete = true;
      this.exception = exception;
    }
    // dispatch runs after the lock is released, so dispatchers and callbacks on other threads can
    // call isSuccessful or getResult without blocking on this thread.
    listeners.dispatch(this);
  }

  public final void setResult(ResultT result) {
    synchronized (lock) {
      ensureNotComplete();
      complete = true;
      this.result = result;
    }
    listeners.dispatch(this);
  }

  /**
   * Works like setException, except that a second completion returns false instead of failing, and
   * the first outcome is kept.
   */
  public final boolean trySetException(Exception exception) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.exception = exception;
    }
    listeners.dispatch(this);
    return true;
  }

  public final boolean trySetResult(ResultT result) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.result = result;
    }
    listeners.dispatch(this);
    return true;
  }
}
