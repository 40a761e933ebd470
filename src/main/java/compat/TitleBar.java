/*
 * Wraps an ActionBar and forwards each call to the matching display-option or custom-view method.
 */
package compat;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * The action bar of a BaseActivity, under the names the game screen uses.
 */
public class TitleBar {
    /**
     * Never null when built by BaseActivity.getTitleBar, which returns null instead of wrapping a
     * missing bar.
     */
    private final ActionBar actionBar;

    public TitleBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setShowHomeEnabled(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    public void setShowCustomEnabled(boolean enabled) {
        actionBar.setDisplayShowCustomEnabled(enabled);
    }

    public void setShowTitleEnabled(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    public void setCustomView(int layoutId) {
        // The action bar inflates the layout; it shows only while setShowCustomEnabled(true) is in
        // effect.
        actionBar.setCustomView(layoutId);
    }

    public View getCustomView() {
        return actionBar.getCustomView();
    }
}
