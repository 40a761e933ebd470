/*
 * Runnable that passes a stored boolean to MapPresenter.setPlaying when run and skips a null
 * target.
 */
package app.action;

import app.map.MapPresenter;

public class SetFlagTask implements Runnable {

    private final MapPresenter target;
    private final boolean enabled;

    public SetFlagTask(MapPresenter target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (target == null) return;
        target.setPlaying(enabled);
    }
}
