package tasks;

/**
 * Base type for one-shot listeners that will asynchronously receive the result of a task.
 *
 * @param <ResultT> the type of the task result
 */
interface Listener<ResultT> {
  /**
   * Called once per listener, since the queue removes each listener before calling it.
   */
  void onComplete(Task<ResultT> task);
}
