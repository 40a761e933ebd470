/*
 * Static helpers that activities call directly: closing the soft keyboard, measuring the display's
 * aspect ratio and setting up a WebView through WebViewConfig.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class ActivityHelper {

    /**
     * Run before a menu action leaves or changes the screen: closes the soft keyboard if a view
     * has the focus.
     */
    public static void onMenuAction(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The long side of the display over the short side, so 1080 by 2340 gives about 2.17.
     */
    public static double getScreenRatio(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taking max and min makes the ratio at least 1 in either orientation; for 1080 by 2340 it
        // is 2340 / 1080.
        double longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        double shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return longSide / shortSide;
    }

    public static void configureWebView(WebView view) {
        WebViewConfig.configure(view);
    }
}
