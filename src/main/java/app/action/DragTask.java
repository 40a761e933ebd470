package app.action;

import app.map.MapPresenter;

public class DragTask implements Runnable {

    private final MapPresenter target;
    private final float dx;
    private final float dy;

    public DragTask(MapPresenter target, float dx, float dy) {
        this.target = target;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void run() {
        if (target == null) return;
        target.onScroll(dx, dy);
    }
}
