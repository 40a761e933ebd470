/*
 * Static entry points for the app-wide menu and settings actions, each a short hand-off to Android
 * intents, the preference APIs or managers on the app singleton. The migrateBefore methods reuse
 * the restore actions, so a migration and the matching restore clear the same data. Links go
 * through openUrl, and share and openStore both build the store address from the running package
 * name.
 */
package preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.util.Map;

import app.browse.LevelItem;
import app.browse.LevelListFactory;
import app.browse.SudokuApp;
import app.colorpicker.PaintUtils;
import app.monetization.PermissionHelper;
import app.monetization.ReviewHelper;
import app.palette.EmbraceSync;
import app.puzzle.PatternNames;
import app.ui.BaseActivity;
import game.variant.catalog.HighscoreSeeder;
import magic.sudoku.pro.R;
import variant.VariantSpec;

/**
 * The app-wide actions of the main screen's drawer and the settings: start-up, migrations of data
 * saved by older versions, links that leave the app, privacy and the restores.
 */
public class AppInitializer {

	private static final String VIDEO_URL = "https://www.youtube.com/user/SampleStudio";
	private static final String POLICY_URL = "https://www.games.example/privacy.html";
	private static final String EMAIL_ADDRESS = "support@games.example";

	/**
	 * Sets the defaults of the settings that have none stored yet; a debug run reads them again.
	 */
	public static void initialize(Activity activity, boolean debug) {
		// The third argument is readAgain: when it is true, defaults are applied again even if
		// they were set before, though only keys without a stored value receive one.
		PreferenceManager.setDefaultValues(activity, R.xml.preference_flavour, debug);
	}

	// Each migration drops the data that an older version kept in a form this one no longer reads.

	public static void migrateBefore63() {
		restoreHighscores();
	}

	public static void migrateBefore74(Context context) {
		restoreGames(context);
	}

	public static void migrateBefore77(Context context) {
		restoreSettings(context);
	}

	public static void migrateBefore148() {
		restoreThemes();
	}

	// ---- GENERAL ----

	public static void rate(BaseActivity activity) {
		ReviewHelper.requestReview(activity);
	}

	public static void share(Activity activity) {
		// A plain-text send, so any app that accepts text can receive the app name as the subject
		// and the store link as the body.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, storeUrl(activity));
		activity.startActivity(intent);
	}

	public static void openStore(Activity activity) {
		openUrl(activity, storeUrl(activity));
	}

	public static void openVideo(Activity activity) {
		openUrl(activity, VIDEO_URL);
	}

	public static void sendEmail(Activity activity) {
		// ACTION_SENDTO with a mailto URI limits the receivers to mail apps, and the address comes
		// from the URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(intent);
	}

	// ---- PRIVACY ----

	public static void openPolicy(Activity activity) {
		openUrl(activity, POLICY_URL);
	}

	// Asks for the permissions the app declares that are not granted yet, with their reasons.
	public static void showPermissions(Activity activity) {
		PermissionHelper.requestPermissionsForNames(activity, new String[] { "storage_read", "storage_write", "billing", "audio" });
	}

	// Shows the consent form again, so the consent for personalised ads can be changed.
	public static void openProtection(Activity activity) {
		SudokuApp.getInstance().getConsentManager().loadConsentForm(activity);
	}

	// Out of the ads only by buying the ads-free version.
	public static void optOut(Activity activity) {
		SudokuApp.getInstance().getInput().startPurchase(activity);
	}

	// ---- RESTORE ----

	/**
	 * The settings screen's values and the leaderboard nick go back to their defaults.
	 */
	@SuppressLint("ApplySharedPref")
	public static void restoreSettings(Context context) {
		// Inflating the preference XML yields the keys the settings screen writes; only the
		// screen's direct children are visited.
		PreferenceScreen screen = new PreferenceManager(context).inflateFromResource(context, R.xml.preference_flavour, null);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			editor.remove(screen.getPreference(i).getKey());
		}
		// commit writes synchronously, so the keys are gone before the defaults are applied, and
		// setDefaultValues can fill them again because it never overwrites a stored value.
		editor.commit();
		// readAgain is true because the defaults were applied once before, and without it this
		// call would do nothing.
		PreferenceManager.setDefaultValues(context, R.xml.preference_flavour, true);
		LeaderboardNick.setAnonymousNick(context, true);
	}

	public static void restoreFavorites(Context context) {
		SudokuApp app = SudokuApp.getInstance();
		// The state is reset before the highscores are seeded, and both work over the same palette
		// catalog and favourite entries.
		EmbraceSync.resetState(context, app.getPaletteCatalog(), app.getFavoriteEntries());
		HighscoreSeeder.seedHighscores(context, app.getPaletteCatalog(), app.getFavoriteEntries());
	}

	/**
	 * Deletes the saved game of every variant, size and level.
	 */
	public static void restoreGames(Context context) {
		for (Map.Entry<String, VariantSpec> variant : SudokuApp.getInstance().getProgressMap().entrySet()) {
			for (Integer size : variant.getValue().getSizes()) {
				for (LevelItem item : LevelListFactory.buildLevelList(context.getResources())) {
					// Entries with a negative level are skipped; every other level of every size
					// of every variant has its file deleted, and a file that does not exist is
					// simply not deleted.
					if (item.level < 0) continue;
					context.deleteFile(PatternNames.buildFileName(variant.getKey(), size, item.level));
				}
			}
		}
	}

	public static void restoreTutorials(Context context) {
		SudokuApp.getInstance().getTutorialManager().resetAll(context);
	}

	public static void restoreHighscores() {
		SudokuApp app = SudokuApp.getInstance();
		app.getScoreRepository().clearAllAsync(app.getScoreDatabase());
	}

	public static void restoreThemes() {
		PaintUtils.loadAllPaints();
	}

	// ---- LINKS ----

	private static String storeUrl(Context context) {
		return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

	private static void openUrl(Activity activity, String url) {
		// ACTION_VIEW lets the system choose the app that opens the URI, and
		// ActivityNotFoundException propagates if no app can.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
