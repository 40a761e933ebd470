/*
 * Sets a WebView's zoom settings in one place so that every owner configures it the same way.
 */
package app.help;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfig {

    /**
     * Pinch zoom without the on-screen zoom buttons; the owners switch the zoom controls off again
     * before destroy().
     */
    public static void configure(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setBuiltInZoomControls(true);
        // With built-in controls on and their display off, pinch zoom works but no buttons appear.
        settings.setDisplayZoomControls(false);
    }
}
