/*
 * Elapsed time is a banked total plus the live stretch since the last resume or restore. Pausing
 * folds the live part into the total, and resuming starts a new stretch.
 */
package app.util;

/**
 * A stopwatch in nanoseconds. pause() and resume() stop and restart it; it starts paused.
 */
public class Stopwatch {
    private long total;
    private long since;
    private boolean running;

    public Stopwatch() {
        running = false;
        reset();
    }

    /**
     * Back to zero, keeping the paused or running state.
     */
    public void reset() {
        restore(0L);
    }

    /**
     * Sets the total and restarts the live stretch from now; the running or paused state stays as
     * it was.
     */
    public void restore(long elapsed) {
        total = elapsed;
        since = System.nanoTime();
    }

    public long elapsed() {
        if (!running) return total;
        // Example: total 5 ns, stretch started at t = 100, read at t = 103 gives 8.
        return total + (System.nanoTime() - since);
    }

    public void pause() {
        if (!running) return;
        // The live stretch is folded in before running is cleared, because elapsed() reads the
        // flag.
        total = elapsed();
        running = false;
    }

    public void resume() {
        if (running) return;
        since = System.nanoTime();
        running = true;
    }
}
