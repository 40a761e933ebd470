/*
 * Holds one executor that runs submitted tasks one after another on a single thread.
 */
package app.help;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
