package app.action;

import app.map.MapPresenter;

public class StartTask implements Runnable {

    private final MapPresenter target;

    public StartTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.undoLastMove();
    }
}
