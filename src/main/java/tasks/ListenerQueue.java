/*
 * Holds pending listeners in first-in, first-out order and drains them into a task. The
 * dispatching flag lets one caller drain while concurrent dispatch calls return at once, and
 * listeners added during the drain are picked up by the same loop.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<ResultT> {
  private final Object lock = new Object();
  private Queue<Listener<ResultT>> queue;
  private boolean dispatching;

  public final void add(Listener<ResultT> listener) {
    synchronized (lock) {
      if (queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(listener);
    }
  }

  public final void dispatch(Task<ResultT> task) {
    synchronized (lock) {
      if (queue == null || dispatching) {
        return;
      }
      dispatching = true;
    }
    while (true) {
      Listener<ResultT> listener;
      synchronized (lock) {
        listener = queue.poll();
        if (listener == null) {
          dispatching = false;
          return;
        }
      }
      // onComplete runs outside the lock, so a listener can add to this queue without blocking.
      listener.onComplete(task);
    }
  }
}
