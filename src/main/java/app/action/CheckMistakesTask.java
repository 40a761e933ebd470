/*
 * Runs MapPresenter.checkMistakes on the stored presenter wherever a Runnable is taken.
 */
package app.action;

import app.map.MapPresenter;

public class CheckMistakesTask implements Runnable {

    private final MapPresenter target;

    public CheckMistakesTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.checkMistakes();
    }
}
