/*
 * Runnable that sends a pointer move to a MapPresenter at coordinates fixed at construction, so
 * the move can be replayed later.
 */
package app.action;

import app.map.MapPresenter;

public class DragTask implements Runnable {

    private final MapPresenter target;
    private final float x;
    private final float y;

    public DragTask(MapPresenter target, float x, float y) {
        this.target = target;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // A null target makes the task do nothing instead of throwing.
        if (target == null) return;
        target.onTouchMove(x, y);
    }
}
