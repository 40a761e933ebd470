/*
 * Runs on the dispatcher's executor and, under the dispatcher's lock, passes the task's stored
 * exception to its OnFailureListener when one is set.
 */
package tasks;

final class FailureRunnable implements Runnable {
  final FailureDispatcher dispatcher;
  final Task task;

  FailureRunnable(FailureDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {

    synchronized (FailureDispatcher.getLock(dispatcher)) {
      if (FailureDispatcher.getListener(dispatcher) != null) {
        FailureDispatcher.getListener(dispatcher).onFailure(task.getException());
      }
      return;
    }
  }
}
