/*
 * Shows the list of consent partners in a full-screen web view. onCreate sets the layout and then
 * calls loadPage, which takes the locale tag and text direction from EntityWorkActivity's static
 * helpers, lets PartnersPageRenderer write HTML for ConsentManager's partners into a PageContext,
 * and loads that HTML into the phFragment view. PhFragment builds that web view with
 * ActivityHelper's settings, and onPause destroys it when the activity finishes or is recreated.
 */
package magic.mobot.html;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import magic.common.page.PageContext;
import app.help.ActivityHelper;
import app.help.HtmlEscaper;
import app.ui.BaseActivity;
import magic.mobot.privacy.ConsentManager;
import magic.mobot.render.PartnersPageRenderer;
import magic.sudoku.pro.R;

@SuppressWarnings("WeakerAccess")
public class EntityDataActivity extends BaseActivity {

    /**
     * The content view must be set before loadPage, because loadPage looks up the phFragment view
     * inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();
        loadPage();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // release the web view once the activity goes away
        if (!isFinishing() && !isChangingConfigurations()) return;
        // Only a finishing activity, or one recreated for a new configuration, releases the view. A
        // pause for another activity keeps the page loaded, so returning shows it without rendering
        // again.
        WebView webView = findViewById(R.id.phFragment);
        // No view means there is nothing to release.
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.destroy();
    }



    /////////////////////////////////////////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////////////////////////////////////////

    private void loadPage() {
        // Rendering is skipped while the activity is finishing or already destroyed.
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // The view found under phFragment is used as the WebView that PhFragment returns.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) debug.Assertions.fail();

        // language and direction
        final PageContext pctx = new PageContext(this,
            EntityWorkActivity.getLocaleTag(this),
            EntityWorkActivity.getTextDirection(this)
        );

        // render the partners page
        PartnersPageRenderer.render(pctx, getResources(), ConsentManager.get().getPartners());

        // show the page as base64 encoded html
        String base64 = HtmlEscaper.encodeBase64(pctx.html.toString());
        // Loading the page as base64 keeps characters such as '#' and '%' in the HTML from being
        // read as URL syntax by loadData.
        if (base64 == null) debug.Assertions.fail();
        webView.loadData(base64, "text/html; charset=UTF-8", "base64");
    }

    /////////////////////////////////////////////////////////////////////////////////
    // fragments
    /////////////////////////////////////////////////////////////////////////////////

    public static class PhFragment extends Fragment {
        /**
         * Fragments need a public no-argument constructor so the framework can re-create them
         * after a configuration change.
         */
        public PhFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast means this fragment works only when EntityDataActivity hosts it; the
            // activity is used only as the web view's context.
            EntityDataActivity activity = (EntityDataActivity) getActivity();
            WebView webView = new WebView(activity);
            ActivityHelper.configureWebView(webView);
            return webView;
        }
    }

}
