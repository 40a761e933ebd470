package app.action;

import app.map.MapPresenter;

public class RefreshTask implements Runnable {

    private final MapPresenter target;

    public RefreshTask(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void run() { target.showHint(); }
}
