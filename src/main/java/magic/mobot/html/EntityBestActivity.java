package magic.mobot.html;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.browse.SudokuApp;
import game.variant.catalog.VariantInfo;
import game.variant.catalog.VariantInfoFactory;
import app.help.ActivityHelper;
import app.help.HtmlBuilder;
import app.help.HtmlEscaper;
import app.help.HtmlPages;
import app.help.InstallationId;
import app.leaderboard.BoardTask;
import app.leaderboard.Results;
import app.leaderboard.ScoreLoader;
import app.leaderboard.ScoreSelector;
import preferences.LeaderboardNick;
import render.BestScoresHtmlRenderer;
import app.scores.ScoreTarget;
import app.ui.BaseActivity;

import magic.sudoku.pro.R;

/**
 * Shows the best scores for one puzzle variant as generated HTML in a WebView. A waiting page
 * appears first, then the table or an error page once the scores callback delivers results.
 */
public class EntityBestActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) { //called when the activity is created
		super.onCreate(savedInstanceState);

		// This must be read before loadBestPage, which builds the VariantInfo from params.
		params = ScoreTarget.fromIntent(getIntent()); //Reads extra data from the Intent
		String uuid = InstallationId.getInstallationId(this); //Get the ID of this app installation

		// A null scores value means no result has arrived yet, and loadBestPage draws the waiting
		// page in that state.
		scores = null;

		//The following lines pick the layout with or without the advertisement area
		if (SudokuApp.getInstance().getAudio().shouldShowAds()) setContentView(R.layout.activity_best_show_ads);
		// The two checks are independent: if both report true, this later call replaces the layout
		// and the hide-ads version wins.
		if (SudokuApp.getInstance().getAudio().isAdsFree()) setContentView(R.layout.activity_best_hide_ads);

		// This runs after setContentView because it looks up the WebView by id in the chosen
		// layout.
		loadBestPage(); //Show the page; a waiting message until the scores have arrived

		ActionBar bar = getSupportActionBar(); //get reference to screen Action Bar
		if (bar != null) {
			bar.setDisplayShowHomeEnabled(false);
			bar.setTitle(getResources().getString(R.string.highscores_leaderboard)); //leaderboard title
		}

		String nick = LeaderboardNick.getNick(); // Get the user's leaderboard nickname
		// The callback keeps a reference to this activity. Results arrive later and are redrawn
		// through ScoresCallback and ScoresUpdater.
		SudokuApp.getInstance().getScoreRepository().sendQueryAsync( //Ask for the best scores; the callback shows them once they arrive
			SudokuApp.getInstance().getScoreDatabase(),
			"MagicSudokuPro", uuid, nick, params, new EntityBestActivity.ScoresCallback(this)
		);
	}

	/**
	 * While finishing or destroyed, every item is consumed without acting on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Don't run logic if an activity is already closing
		if (isFinishing()) return true;
		if (isDestroyed()) return true;

		// Get the ID of the clicked menu item
		int id = item.getItemId();

		if (id == android.R.id.home) { //runs if the Home button is clicked
			ActivityHelper.onMenuAction(this);
			finish(); //Close the current activity
			return true; //Tell Android the menu item has been handled
		}
		return super.onOptionsItemSelected(item); // Let Android handle all other menu items
	}

	/**
	 * Cleanup runs only on a finishing pause or a configuration change, so pausing for another
	 * screen keeps the loaded page.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Clean up the WebView only if the activity is finishing or being recreated
		if (!isFinishing() && !isChangingConfigurations()) return;

		WebView webView = findViewById(R.id.phFragment); // Reference to the WebView displaying the best-scores HTML.
		if (webView == null) return; //Exit immediately if no valid WebView exists
		webView.setVisibility(View.GONE); //Hide the WebView from the user interface
		webView.getSettings().setBuiltInZoomControls(false); //Remove the zoom buttons from the WebView.
		// After this the WebView must not be used. Late callbacks are kept away by the isFinishing
		// and isDestroyed checks in ScoresUpdater and loadBestPage.
		webView.destroy(); // Free the WebView's resources
	}

	/**
	 * Rebuilds the whole page on each call. A null scores value gives the waiting page, null
	 * entries give the error page, and anything else gives the table.
	 */
	private void loadBestPage() {
		// If the activity has already finished or the window has been destroyed, stop immediately.
		if (isFinishing()) return;
		if (isDestroyed()) return;

		// Get a reference to the WebView that displays the best-scores page.
		WebView webView = findViewById(R.id.phFragment);

		if (webView == null) debug.Assertions.fail(); // The WebView must exist in the layout

		// Get information about the selected puzzle variant.
		VariantInfo variant = VariantInfoFactory.createFor(params);

		if (variant == null) debug.Assertions.fail(); // Ensure that variant information was created successfully
		String nick = LeaderboardNick.getNick(); // Retrieve the nickname the user should appear under on the leaderboard
		Resources resources = getResources(); // Access the app resources used for strings
		DisplayMetrics metrics = resources.getDisplayMetrics(); // Read device display information such as screen width and height
		int screenWidth = metrics.widthPixels; // Store the full width of the screen in pixels
		int screenHeight = metrics.heightPixels; // Store the full height of the screen in pixels
		HtmlBuilder html = new HtmlBuilder(this, screenWidth, screenHeight); // Create an HTML builder for the device display

		// Decide whether the leaderboard data has already been loaded
		if (scores == null) { //if scores have not loaded
			HtmlPages.beginDocument(html); //Begin building a HTML page
			render.StatusHtmlRenderer.renderWait(html, variant, resources, screenWidth, screenHeight, resources.getString(R.string.highscores_wait_please)); //Add a message to the HTML page stating that the leaderboard is still being retrieved
			HtmlPages.endDocument(html); //finish building the HTML page
		} else if (scores.source == null) { //If the leaderboard could not be loaded
			HtmlPages.beginDocument(html); //begin building an HTML page
			render.StatusHtmlRenderer.renderError(html, variant, resources, screenWidth, screenHeight, resources.getString(R.string.highscores_error_with_internet)); //add a message informing the user that a network connection problem occurred
			HtmlPages.endDocument(html); //finish building the HTML page
		} else { //Runs when scores exist and no error occurred
			// Called on every rebuild, before the renderer receives scores.
			ScoreLoader.fillSelector(scores);
			HtmlPages.beginDocument(html); //begin building an HTML page
			BestScoresHtmlRenderer.render(html, variant, resources, screenWidth, screenHeight, scores, nick); //Add the leaderboard scores to the HTML page using the selected variant, screen dimensions, leaderboard data, and player nickname
			HtmlPages.endDocument(html); //finish building the HTML page
		}

		// Convert the generated HTML string into a Base64 encoded string that can be loaded directly by the WebView.
		String base64 = HtmlEscaper.encodeBase64(html.toString());

		// Base64 content with the "base64" encoding lets loadData take the HTML without
		// percent-encoding characters such as '#' and '%'.
		if (base64 == null) debug.Assertions.fail(); // Ensure the HTML was converted successfully

		// Load the Base64 encoded HTML content into the WebView.
		webView.loadData(base64, "text/html; charset=UTF-8", "base64");
	}

	/**
	 * Banner fragment bound to the adFragment container of the ads layout.
	 */
	public static class AdFragment extends ads.BannerFragment {
		public AdFragment() {
			super(R.id.adFragment, "ca-app-pub-0000000000000000/0000000001");
		}
	}

	/**
	 * Supplies the WebView that loadBestPage and onPause find under R.id.phFragment and cast. The
	 * cast below requires an EntityBestActivity host.
	 */
	public static class PhFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Get the activity that is currently hosting this Fragment and cast it to EntityBestActivity.
			EntityBestActivity activity = (EntityBestActivity) getActivity();

			// Create a new WebView using the activity context as constructor input.
			WebView webView = new WebView(activity);

			// Configure the WebView using the helper.
			ActivityHelper.configureWebView(webView);

			// Return the configured WebView as the View for this Fragment.
			return webView;
		}
	}

	/**
	 * Runs on the UI thread. The state checks repeat because the activity may start finishing
	 * between posting and running.
	 */
	public static class ScoresUpdater implements Runnable {
		private final EntityBestActivity activity;
		private final Results result;

		public ScoresUpdater(EntityBestActivity activity, Results result) {
			this.activity = activity;
			this.result = result;
		}

		@Override
		public void run() {
			// 1. If the activity is missing or closing, stop.
			if (activity == null) {
				return;
			}
			if (activity.isFinishing()) {
				return;
			}
			// 2. If the activity has already been destroyed, stop.
			if (activity.isDestroyed()) {
				return;
			}
			// Each delivery replaces the previous scores entirely before the page is rebuilt.
			activity.scores = new ScoreSelector(result); // 3. Store the received leaderboard scores.
			activity.loadBestPage(); // 4. Load the leaderboard page.
		}
	}

	/**
	 * Receives the result in the inherited board field and hands it to the UI thread, since the
	 * WebView must be used there.
	 */
	public static class ScoresCallback extends BoardTask {
		private final EntityBestActivity activity;

		public ScoresCallback(EntityBestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// 1. If the activity is missing or closing, stop.
			if (activity == null) {
				return;
			}
			// Skips posting when the activity is already closing; ScoresUpdater checks again when
			// it runs.
			if (activity.isFinishing()) {
				return;
			}
			// 2. If the activity has already been destroyed, stop.
			if (activity.isDestroyed()) {
				return;
			}
			// 3. Create a new ScoresUpdater that contains both the activity and the leaderboard scores.
			EntityBestActivity.ScoresUpdater update = new EntityBestActivity.ScoresUpdater(activity, board);
			activity.runOnUiThread(update); // 4. Run the ScoresUpdater on the application's main UI thread.
		}
	}

	private ScoreTarget params;
	private ScoreSelector scores;
}
