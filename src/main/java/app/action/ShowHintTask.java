/*
 * Adapts MapPresenter.showHint to Runnable, calling it on the stored presenter on each run.
 */
package app.action;

import app.map.MapPresenter;

public class ShowHintTask implements Runnable {

    private final MapPresenter target;

    public ShowHintTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() { target.showHint(); }
}
