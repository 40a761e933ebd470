/*
 * Base for runnables that read one boolean supplied through setFlag before they run.
 */
package app.action;

public abstract class FlagTask implements Runnable {

    protected boolean flag;

    protected FlagTask() {}

    public void setFlag(boolean flag) { this.flag = flag; }
}
