package magic.mobot.html;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import magic.common.page.PageContext;
import magic.common.util.ErrorLogger;
import magic.mobot.ads.AdBanner;
import magic.mobot.ads.AdBannerFragment;
import app.ui.BaseActivity;
import magic.mobot.base.WebViewSetup;
import magic.mobot.core.AppComponents;
import magic.mobot.render.InfoPageRenderer;
import magic.sudoku.pro.R;

/**
 * Shows the info page in a web view, plus a banner ad when ads are enabled.
 */
public class EntityInfoActivity extends BaseActivity {

    // banner ad
    private AdBanner adBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAds picks the layout with the ad slot and hideAds the one without. If both report
        // true, the layout from the second call wins.
        if (AppComponents.get().ads().showAds()) setContentView(R.layout.activity_info_show_ads);
        if (AppComponents.get().ads().hideAds()) setContentView(R.layout.activity_info_hide_ads);

        // render the page
        loadPage();

        // action bar title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(getResources().getString(R.string.account_title));
        }

        // banner ad
        adBanner = null;
        // The banner exists only when ads are shown. Otherwise adBanner stays null, and onPause
        // relies on that.
        if (AppComponents.get().ads().showAds()) adBanner = new AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY", AppComponents.get().ads().showAds());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // release the web view once the activity goes away
        if (!isFinishing()) return;
        // As with the web view, the banner is released only when the activity is finishing.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        final WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setBuiltInZoomControls(false);
        webView.destroy();

        // banner ad
        if (adBanner != null) {
            // The banner is detached before it is destroyed.
            adBanner.detach();
            adBanner.destroy();
        }
        // Cleared so the same banner is never released twice.
        adBanner = null;
    }



    /////////////////////////////////////////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////////////////////////////////////////

    private void loadPage() {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // Called from onCreate before the action bar and banner are set up. Rendering is skipped
        // when the activity is going away.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) ErrorLogger.log();

        // language and direction
        final PageContext pctx = new PageContext(
            EntityWorkActivity.getLocaleTag(this),
            EntityWorkActivity.getTextDirection(this)
        );

        // render the info page
        InfoPageRenderer.render(pctx, getResources());

        // show the page as base64 encoded html
        String base64 = Base64Encoder.encode(pctx.html.toString());
        if (base64 == null) ErrorLogger.log();
        // With the "base64" encoding, characters such as '#' or '%' in the HTML are not read as
        // URL syntax.
        webView.loadData(base64, "text/html; charset=UTF-8", "base64");
    }

    /////////////////////////////////////////////////////////////////////////////////
    // fragments
    /////////////////////////////////////////////////////////////////////////////////

    public static class PhFragment extends Fragment {
        /**
         * The empty public constructor lets the framework recreate the fragment.
         */
        public PhFragment() {}
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This cast holds only while the fragment is hosted by EntityInfoActivity.
            EntityInfoActivity activity = (EntityInfoActivity) getActivity();
            WebView webView = new WebView(activity);
            WebViewSetup.configure(webView);
            return webView;
        }
    }

    /**
     * Ad slot fragment for the layout with ads. It passes the container id R.id.adFragment and its
     * own ad unit id to AdBannerFragment.
     */
    public static class AdFragment extends AdBannerFragment {
        public AdFragment() {
            super(
                R.id.adFragment,
                "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ"
            );
        }
    }

}
