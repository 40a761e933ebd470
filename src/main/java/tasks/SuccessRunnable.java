/*
 * Runs on the dispatcher's executor and, under its lock, delivers task.getResult() to the
 * OnSuccessListener; since it is posted only for successful tasks, getResult returns a value and
 * does not throw.
 */
package tasks;

final class SuccessRunnable implements Runnable {
  final SuccessDispatcher dispatcher;
  final Task task;

  SuccessRunnable(SuccessDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {

    synchronized (SuccessDispatcher.getLock(dispatcher)) {
      if (SuccessDispatcher.getListener(dispatcher) != null) {
        SuccessDispatcher.getListener(dispatcher).onSuccess(task.getResult());
      }
      return;
    }
  }
}
