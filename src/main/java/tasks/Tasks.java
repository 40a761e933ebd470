package tasks;

import common.Preconditions2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Static utility helper methods to work with {@link Task tasks}. */
public final class Tasks {

  /**
   * Blocks the currently executing thread until the specified Task is complete. If the current
   * thread is interrupted while waiting, it will not return normally; instead an InterruptedException will
   * be thrown immediately.
   *
   * @param task a task to wait for
   * @param <ResultT> the type of the task result
   * @return the task result, if the task completed successfully
   * @throws ExecutionException if the task finished with a failure
   * @throws InterruptedException if the current thread was interrupted while waiting
   */
  public static <ResultT> ResultT await(Task<ResultT> task)
      throws ExecutionException, InterruptedException {
    // A null task fails here, before any listener is registered.
    Preconditions2.checkNotNull(task, "Task must not be null");
    // Fast path: a finished task needs no listener, so the result or failure is returned without
    // blocking.
    if (task.isComplete()) {
      return getResult(task);
    }
    BlockingListener blocking = new BlockingListener();
    // Listeners are registered before blocking; if the task finished meanwhile, they are
    // dispatched at once.
    waitForCompletion(task, blocking);
    blocking.await();
    return getResult(task);
  }

  /** Returns a Task that is already completed with the specified Exception. */
  public static <ResultT> Task<ResultT> forException(Exception exception) {
    TaskImpl<ResultT> impl = new TaskImpl<>();
    impl.setException(exception);
    return impl;
  }

  /** Returns a Task that is already completed with the specified result. */
  public static <ResultT> Task<ResultT> forResult(ResultT result) {
    TaskImpl<ResultT> impl = new TaskImpl<>();
    impl.setResult(result);
    return impl;
  }

  /**
   * A failed task's exception becomes the cause of the ExecutionException.
   */
  private static <ResultT> ResultT getResult(Task<ResultT> task) throws ExecutionException {
    if (task.isSuccessful()) {
      return task.getResult();
    }
    throw new ExecutionException(task.getException());
  }

  /**
   * Both listeners are added, but only one of them fires, because a task completes only once.
   */
  private static void waitForCompletion(Task<?> task, ResultListener listener) {
    Executor executor = TaskExecutors.AWAIT;
    task.addOnSuccessListener(executor, listener);
    task.addOnFailureListener(executor, listener);
  }
}
