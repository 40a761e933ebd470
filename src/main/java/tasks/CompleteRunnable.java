/*
 * Runs on the dispatcher's executor and, while holding the dispatcher's lock, hands the task to
 * its OnCompleteListener when one is set.
 */
package tasks;

final class CompleteRunnable implements Runnable {
  final CompleteDispatcher dispatcher;
  final Task task;

  CompleteRunnable(CompleteDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {

    synchronized (CompleteDispatcher.getLock(dispatcher)) {
      if (CompleteDispatcher.getListener(dispatcher) != null) {
        CompleteDispatcher.getListener(dispatcher).onComplete(task);
      }
      return;
    }
  }
}
