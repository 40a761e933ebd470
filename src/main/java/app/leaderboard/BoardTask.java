/*
 * Base for runnables that act on the Results instance placed in the public board field.
 */
package app.leaderboard;

public abstract class BoardTask implements Runnable {

    public Results board;
}
