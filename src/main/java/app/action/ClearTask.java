package app.action;

import app.map.MapPresenter;

public class ClearTask implements Runnable {

    private final MapPresenter target;

    public ClearTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.checkMistakes();
    }
}
