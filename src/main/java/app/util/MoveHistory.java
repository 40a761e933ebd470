package app.util;

/**
 * A stopwatch in nanoseconds. undo() pauses it and redo() resumes it; it starts paused.
 */
public class MoveHistory {
    private long total;
    private long since;
    private boolean running;

    public MoveHistory() {
        running = false;
        reset();
    }

    /**
     * Back to zero, keeping the paused or running state.
     */
    public void reset() {
        restore(0L);
    }

    public void restore(long elapsed) {
        total = elapsed;
        since = System.nanoTime();
    }

    public long elapsed() {
        if (!running) return total;
        return total + (System.nanoTime() - since);
    }

    public void undo() {
        if (!running) return;
        total = elapsed();
        running = false;
    }

    public void redo() {
        if (running) return;
        since = System.nanoTime();
        running = true;
    }
}
