/*
 * Runs MapPresenter.undoLastMove on the stored presenter each time run is called.
 */
package app.action;

import app.map.MapPresenter;

public class UndoLastMoveTask implements Runnable {

    private final MapPresenter target;

    public UndoLastMoveTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.undoLastMove();
    }
}
