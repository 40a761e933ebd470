package magic.mobot.html;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.leaderboard.Leaderboards;
import app.leaderboard.Ranking;
import app.leaderboard.ScoreSetsTask;
import app.leaderboard.ScoreSets;
import preferences.LeaderboardNick;
import app.scores.ScoreTarget;
import app.ui.BaseActivity;

import magic.sudoku.pro.R;

/**
 * Shows the player's high scores for one puzzle variant. The menu opens the global leaderboard
 * screen and the nickname dialog.
 */
public class EntityHighActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read the puzzle variant information from the launching Intent.
		params = ScoreTarget.fromIntent(getIntent());

		// A null value makes loadHighPage draw the waiting page until ScoresUpdater stores a
		// result.
		scores = null; // Initialize the score container as having no scores yet.

		if (SudokuApp.getInstance().getAudio().shouldShowAds()) { // Check whether advertisements should be shown in this activity.
			setContentView(R.layout.activity_high_show_ads); // Load the layout version that includes the advertisement area.
		}
		// If both checks report true, this later call wins and the layout without ads is used.
		if (SudokuApp.getInstance().getAudio().isAdsFree()) { // Check whether the advertisements are disabled.
			setContentView(R.layout.activity_high_hide_ads); // Load the layout version without an advertisement area.
		}

		// Runs after setContentView, so the WebView exists, and before the request, so the waiting
		// page shows while it is pending.
		loadHighPage(); // Build and display the initial waiting message.

		ActionBar bar = getSupportActionBar(); // Get this activity's Action Bar (the top application bar), null if not present

		if (bar != null) { // Check whether the Action Bar exists before using it.
			bar.setDisplayShowHomeEnabled(false);
			bar.setTitle(getResources().getString(R.string.highscores_highscores)); // Set the high-scores title text.
		}

		// Results come back through ScoresCallback, which redraws the page on the UI thread.
		requestHighscores(); // Ask for the player high scores.
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Get the system utility used to load XML menu layout files.
		MenuInflater inflater = getMenuInflater();

		// Any failure while building the menu is caught and printed, so the call still reaches
		// super and the activity keeps running.
		try {
			// Inflate the options menu defined for this activity.
			inflater.inflate(R.menu.menu_high, menu); // Load the menu layout containing the leaderboard and nickname actions.

			MenuItem leaderboardItem = menu.findItem(R.id.leaderboard); // Find the leaderboard item inside the newly created menu.

			// A missing item is skipped rather than failing.
			if (leaderboardItem != null) { // Check whether the leaderboard menu item was successfully found.
				// Assign the icon (drawable resource id) to the leaderboard menu action.
				leaderboardItem.setIcon(R.drawable.ic_menu_leaderboard);
			}

			MenuItem nicknameItem = menu.findItem(R.id.nickname); // Find the nickname item inside the newly created menu.

			// A missing item is skipped.
			if (nicknameItem != null) { // Check whether the nickname menu item was successfully found.
				// Assign the icon (drawable resource id) to the nickname menu action.
				nicknameItem.setIcon(R.drawable.ic_menu_nickname);
			}

		} catch (Exception e) { // Capture any Exception that occurs while loading the menu resource.
			e.printStackTrace(); // Print the error stack trace.
		}

		// Allow the default Activity processing to continue after custom menu setup.
		return super.onCreateOptionsMenu(menu);
	}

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
		// Both custom actions call ActivityHelper.onMenuAction before acting, the same way Home
		// does.
		if (id == R.id.leaderboard) { //runs if leaderboard button is clicked
			ActivityHelper.onMenuAction(this);
			openBestActivity(); //display the global leaderboard screen
			return true;
		}
		if (id == R.id.nickname) { //runs if the nickname button is clicked
			ActivityHelper.onMenuAction(this);
			openNicknameEditor(); //Let the user change the nickname
			return true;
		}
		return super.onOptionsItemSelected(item); // Let Android handle all other menu items
	}

	/**
	 * Any result under 1001 closes this screen too, whatever its resultCode. Leaving the
	 * leaderboard screen therefore also returns past this one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // Allow the Activity class to process the standard system result first.

		// If the Activity is currently closing, no further handling is needed.
		if (isFinishing()) return;

		// If the Activity window has already been destroyed, ignore the result.
		if (isDestroyed()) return;

		// Check whether this result came from the leaderboard screen started by this screen.
		if (requestCode == 1001) {
			finish(); // Close this Activity as well.
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only clean up resources if the Activity is closing or being recreated.
		if (!isFinishing() && !isChangingConfigurations()) return;

		// Retrieve the WebView that displays the high-scores HTML content.
		WebView webView = findViewById(R.id.phFragment);

		// If no WebView exists, there is no rendering resource to release.
		if (webView == null) return;

		// Hide the WebView as it is no longer required on screen.
		webView.setVisibility(View.GONE);

		// Disable WebView zoom controls.
		webView.getSettings().setBuiltInZoomControls(false);

		// Destroy the WebView instance and release its resources.
		webView.destroy();
	}

	private void openBestActivity() { //Open the global leaderboard screen
		Intent i = new Intent(this, EntityBestActivity.class); //Create an Intent starting the leaderboard activity
		ScoreTarget.toIntent(i, params); //Attach the current puzzle variant data to the new Intent
		// 1001 must match the check in onActivityResult, or returning from the leaderboard would
		// leave this screen open.
		startActivityForResult(i, 1001); //Start the Best Scores Activity using the request code 1001
	}

	private void openNicknameEditor() {
		LeaderboardNick.showNickDialog(this);
	}

	/**
	 * There is no separate error page here: any non-null scores value is drawn as the table.
	 */
	private void loadHighPage() {
		// If the Activity is finishing, do not update the WebView.
		if (isFinishing()) return;

		// If the Activity window is destroyed, do not update the WebView.
		if (isDestroyed()) return;

		WebView webView = findViewById(R.id.phFragment); // Get a reference to the WebView that displays the high-score page.

		// Assertion: the WebView must exist in the layout
		if (webView == null) {
			debug.Assertions.fail();
		}

		VariantInfo entity = VariantInfoFactory.createFor(params); // Create the variant information for the puzzle variant currently being shown.

		// Assertion: the variant information must be valid
		if (entity == null) {
			debug.Assertions.fail();
		}

		// The nickname is read on every rebuild, so a changed name appears on the next page build.
		String nick = LeaderboardNick.getNick(); // Get the player nickname
		Resources res = getResources(); // Get the application resources (strings, images, etc.)
		DisplayMetrics metrics = res.getDisplayMetrics(); // Get display metrics such as screen width and height.
		int width = metrics.widthPixels; // Read the device screen width in pixels.
		int height = metrics.heightPixels; // Read the device screen height in pixels.

		// Create an HTML builder used to construct the web page in memory before displaying it in the WebView.
		HtmlBuilder html = new HtmlBuilder(this, width, height);

		// If no high scores have been loaded yet, show a waiting message instead of the score page.
		if (scores == null) {
			HtmlPages.beginDocument(html); // Start a new HTML document.
			render.StatusHtmlRenderer.renderWait(html, entity, res, width, height, res.getString(R.string.highscores_wait_please)); // Draw a page containing the localized "Please wait" message.
			HtmlPages.endDocument(html); // Finish the HTML document.
		} else {
			// Called on every rebuild, before the renderer receives scores.
			Leaderboards.refresh(scores);
			HtmlPages.beginDocument(html); // Start building the final high-score HTML page.
			render.HighScoresHtmlRenderer.render(html, entity, res, width, height, scores, nick); // Render the high-score table using the retrieved score information.
			HtmlPages.endDocument(html); // Finish the generated HTML document.
		}

		String base64 = HtmlEscaper.encodeBase64(html.toString()); // Encode the generated HTML string so the WebView can load it as embedded content.

		if (base64 == null) { // Check whether the encoding operation failed.
			debug.Assertions.fail();
		}

		webView.loadData(base64, "text/html; charset=UTF-8", "base64");
	}

	/**
	 * Each call creates a new callback. Every delivered result replaces scores and rebuilds the
	 * page.
	 */
	public void requestHighscores() {
		SudokuApp.getInstance().getScoreRepository().fetchScoresAsync( // Request the high-score data for the current variant.
			SudokuApp.getInstance().getScoreDatabase(),
			params,
			new EntityHighActivity.ScoresCallback( // Callback that runs once the high scores have been received.
				this
			));
	}

	public static class AdFragment extends ads.BannerFragment {
		public AdFragment() {
			super(R.id.adFragment, "ca-app-pub-0000000000000000/0000000002");
		}
	}

	/**
	 * Supplies the WebView that loadHighPage and onPause find under R.id.phFragment. The cast
	 * requires an EntityHighActivity host.
	 */
	public static class PhFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Get the activity that is currently hosting this Fragment and cast it to EntityHighActivity.
			EntityHighActivity activity = (EntityHighActivity) getActivity();

			// Create a new WebView using the activity context as constructor input.
			WebView webView = new WebView(activity);

			// Configure the WebView using the helper.
			ActivityHelper.configureWebView(webView);

			// Return the configured WebView as the View for this Fragment.
			return webView;
		}
	}

	/**
	 * Runs on the UI thread. The checks repeat because the activity may start finishing after the
	 * update was posted.
	 */
	public static class ScoresUpdater implements Runnable {
		private final EntityHighActivity activity;
		private final ScoreSets result;

		public ScoresUpdater(EntityHighActivity activity, ScoreSets result) {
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
			// Each delivery wraps the new result and replaces any earlier ranking.
			activity.scores = new Ranking(result); // 3. Store the received high scores.
			activity.loadHighPage(); // 4. Load the high-score page.
		}
	}

	/**
	 * Receives the result in the inherited scoreSets field and posts it to the UI thread, where the
	 * WebView must be used.
	 */
	public static class ScoresCallback extends ScoreSetsTask {
		private final EntityHighActivity activity;

		public ScoresCallback(EntityHighActivity activity) {
			this.activity = activity;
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
			// 3. Create a new ScoresUpdater that contains both the activity and the high scores.
			EntityHighActivity.ScoresUpdater update = new EntityHighActivity.ScoresUpdater(activity, scoreSets);
			activity.runOnUiThread(update); // 4. Run the ScoresUpdater on the application's main UI thread.
		}
	}

	private ScoreTarget params;
	/**
	 * Null until the first delivery; loadHighPage shows the waiting page in that state.
	 */
	private Ranking scores;
}
