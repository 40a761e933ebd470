/*
 * Base for runnables that read a string supplied through setText before they run.
 */
package app.action;

public abstract class TextTask implements Runnable {

    protected String text;

    protected TextTask() {}

    public void setText(String text) { this.text = text; }

}
