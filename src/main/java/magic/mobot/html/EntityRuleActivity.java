package magic.mobot.html;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import ads.AdLoader;
import app.browse.SudokuApp;
import game.variant.catalog.RulesFactory;
import game.variant.catalog.RulesText;
import app.help.ActivityHelper;
import app.help.HtmlBuilder;
import app.help.HtmlEscaper;
import app.help.HtmlPages;
import app.scores.ScoreTarget;
import app.ui.BaseActivity;

import magic.sudoku.pro.R;

/**
 * Shows the rules of one puzzle variant as HTML. With no network wait, the page is built once in
 * onCreate.
 */
public class EntityRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read the puzzle variant information from the launching Intent.
        params = ScoreTarget.fromIntent(getIntent());

        if (SudokuApp.getInstance().getAudio().shouldShowAds()) { // Check whether advertisements should be displayed in this screen.
            setContentView(R.layout.activity_rule_show_ads); // Load the version of the rules layout that includes the advertisement area.
        }

        // If both checks report true, this later call wins and the layout without ads is used.
        if (SudokuApp.getInstance().getAudio().isAdsFree()) { // Check whether advertising is disabled.
            setContentView(R.layout.activity_rule_hide_ads); // Load the version of the rules layout without advertising space.
        }

        // Runs after setContentView because it looks up the WebView by id in the chosen layout.
        loadRulesPage(); // Generate and display the HTML rules page for the selected variant.

        ActionBar bar = getSupportActionBar(); // Get this activity's Action Bar (the top application bar)

        if (bar != null) { // Confirm that the Action Bar exists before modifying its settings.
            bar.hide();
        }

        // adHolder stays null unless ads are shown, and onPause checks for null before releasing
        // it.
        adHolder = null; // No advertisement loader yet.

        if (SudokuApp.getInstance().getAudio().shouldShowAds()) { // Check whether advertisements should be shown.
            adHolder = new AdLoader(this, new String[]{"ca-app-pub-0000000000000000/0000000003"}, SudokuApp.getInstance().getAudio().shouldShowAds()
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the activity is already closing, stop processing and simply report that the menu item was handled.
        if (isFinishing()) return true;

        // If the activity has already been destroyed, stop processing and simply consume the menu selection.
        if (isDestroyed()) return true;

        // Get the ID of the menu item that was selected by the user.
        int id = item.getItemId();

        // Check whether the Home button in the Action Bar was pressed.
        if (id == android.R.id.home) {
            ActivityHelper.onMenuAction(this);
            finish(); // Close the current rules activity and return to the previous screen.
            return true; // Report that this menu event has been fully handled.
        }

        // If the selected item was not the Home button, allow the normal handling by the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * On a finishing pause, both the WebView and the ad loader are released; other pauses keep
     * them.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Only destroy the WebView if the activity is finishing or being recreated.
        if (!isFinishing() && !isChangingConfigurations()) return;

        // Get the WebView that displays the rules HTML page.
        WebView webView = findViewById(R.id.phFragment);

        // Returning here also skips the adHolder release below.
        if (webView == null) return; // If no WebView exists, there is nothing to destroy so stop here.

        webView.setVisibility(View.GONE); // Hide the WebView.
        webView.getSettings().setBuiltInZoomControls(false); // Disable built-in zoom controls.
        webView.destroy(); // Release the resources held by the WebView.
        if (adHolder != null) { // If an ad loader was used, release it.
            adHolder.destroy();
        }

        // A later finishing pause then sees null and does not call destroy again.
        adHolder = null; // Clear the reference so no accidental reuse happens after destruction.
    }

    /**
     * Builds the page from RulesText alone; unlike the score screens, it has no waiting or error
     * state.
     */
    private void loadRulesPage() {
        // If the activity has already finished or been destroyed, do not update the WebView.
        if (isFinishing()) return;
        if (isDestroyed()) return;

        // Get the WebView that will display the rules page.
        WebView webView = findViewById(R.id.phFragment);

        // If the WebView does not exist, this is a development error.
        if (webView == null) {
            debug.Assertions.fail();
        }

        // Get the rules object for the selected puzzle variant.
        RulesText rules = RulesFactory.createRulesFor(params);

        // If rules creation failed, this is a development error.
        if (rules == null) {
            debug.Assertions.fail();
        }

        // Retrieve display characteristics of the device.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Create an HTML builder used to assemble the HTML rules page.
        HtmlBuilder html = new HtmlBuilder(this, screenWidth, screenHeight);

        // Begin the HTML document structure.
        HtmlPages.beginDocument(html);

        // Add the rules text and related visual elements to the HTML page.
        rules.addRules(html, getResources());

        // Finish the HTML document structure.
        HtmlPages.endDocument(html);

        // Encode the generated HTML as a Base64 string so it can be loaded directly into the WebView.
        String base64 = HtmlEscaper.encodeBase64(html.toString());

        // If encoding failed for any reason, this is a development error.
        if (base64 == null) {
            debug.Assertions.fail();
        }

        // Load the generated HTML page into the WebView.
        webView.loadData(base64, "text/html; charset=UTF-8", "base64");
    }

    /**
     * Null when ads are not shown or after onPause has released it.
     */
    private AdLoader adHolder;
    private ScoreTarget params;

    public static class AdFragment extends ads.BannerFragment {
        public AdFragment() {
            super(R.id.adFragment, "ca-app-pub-0000000000000000/0000000004");
        }
    }

    /**
     * Supplies the WebView found under R.id.phFragment. The cast requires an EntityRuleActivity
     * host.
     */
    public static class PhFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Get the activity that is currently hosting this Fragment and cast it to EntityRuleActivity.
            EntityRuleActivity activity = (EntityRuleActivity) getActivity();

            // Create a new WebView using the activity context as constructor input.
            WebView webView = new WebView(activity);

            // Configure the WebView using the helper.
            ActivityHelper.configureWebView(webView);

            // Return the configured WebView as the View for this Fragment.
            return webView;
        }
    }
}
