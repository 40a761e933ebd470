package magic.mobot.html;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import magic.common.page.PageContext;
import ads.AdLoader;
import ads.BannerFragment;
import app.browse.SudokuApp;
import app.help.ActivityHelper;
import app.help.HtmlEscaper;
import app.ui.BaseActivity;
import magic.mobot.render.InfoPageRenderer;
import magic.sudoku.pro.R;

/**
 * Shows the info page in a web view, plus a banner ad when ads are enabled.
 */
public class EntityInfoActivity extends BaseActivity {

    // interstitial ad
    private AdLoader interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAds picks the layout with the ad slot and hideAds the one without. If both report
        // true, the layout from the second call wins.
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) setContentView(R.layout.activity_info_show_ads);
        if (SudokuApp.getInstance().getAudio().isAdsFree()) setContentView(R.layout.activity_info_hide_ads);

        // render the page
        loadPage();

        // action bar title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(getResources().getString(R.string.account_title));
        }

        // interstitial ad
        interstitialAd = null;
        // The interstitial ad exists only when ads are shown. Otherwise it stays null, and onPause
        // relies on that.
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) interstitialAd = new AdLoader(this, new String[]{"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"}, SudokuApp.getInstance().getAudio().shouldShowAds());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // release the web view once the activity goes away
        if (!isFinishing() && !isChangingConfigurations()) return;
        // As with the web view, the interstitial ad is released only when the activity is
        // finishing or being recreated.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.destroy();

        // interstitial ad
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Cleared so the same ad is never released twice.
        interstitialAd = null;
    }



    /////////////////////////////////////////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////////////////////////////////////////

    private void loadPage() {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // Called from onCreate before the action bar and interstitial ad are set up. Rendering is
        // skipped when the activity is going away.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) debug.Assertions.fail();

        // language and direction
        final PageContext pctx = new PageContext(this,
            EntityWorkActivity.getLocaleTag(this),
            EntityWorkActivity.getTextDirection(this)
        );

        // render the info page
        InfoPageRenderer.render(pctx, getResources());

        // show the page as base64 encoded html
        String base64 = HtmlEscaper.encodeBase64(pctx.html.toString());
        if (base64 == null) debug.Assertions.fail();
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
            ActivityHelper.configureWebView(webView);
            return webView;
        }
    }

    /**
     * Ad slot fragment for the layout with ads. It passes the container id R.id.adFragment and its
     * own ad unit id to BannerFragment.
     */
    public static class AdFragment extends BannerFragment {
        public AdFragment() {
            super(
                R.id.adFragment,
                "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ"
            );
        }
    }

}
