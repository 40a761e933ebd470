/*
 * Runnable that applies a named action to a board item id on a MapPresenter, matching the action
 * word without regard to case.
 */
package app.action;

import app.map.MapPresenter;

public class ItemActionTask implements Runnable {

    private final MapPresenter target;
    private final String itemId;
    private final String action;

    public ItemActionTask(MapPresenter target, String itemId, String action) {
        this.target = target;
        this.itemId = itemId;
        this.action = action;
    }

    @Override
    public void run() {
        if (target == null) return;
        // Nothing runs while the presenter has no host.
        if (target.host == null) return;
        // The three checks are independent, so an action word other than select, accept or delete
        // does nothing.
        if (action.equalsIgnoreCase("select")) target.selectBoard(itemId);
        if (action.equalsIgnoreCase("accept")) target.acceptBoard(itemId);
        if (action.equalsIgnoreCase("delete")) target.deleteBoard(itemId);
    }
}
