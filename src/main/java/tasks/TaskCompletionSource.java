/*
 * The producer side of a task: it owns one TaskImpl, hands it out through getTask, and completes
 * it. The set methods fail once the task is complete, while the try methods return false.
 */
package tasks;

public final class TaskCompletionSource<ResultT> {
  private final TaskImpl<ResultT> task = new TaskImpl<>();

  public final void setException(Exception exception) {
    task.setException(exception);
  }

  public final void setResult(ResultT result) {
    task.setResult(result);
  }

  public final boolean trySetException(Exception exception) {
    return task.trySetException(exception);
  }

  public final boolean trySetResult(ResultT result) {
    return task.trySetResult(result);
  }

  public final Task<ResultT> getTask() {
    return task;
  }
}
