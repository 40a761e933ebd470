/*
 * Cleans, stores and edits the leaderboard nickname kept under one key of the default shared
 * preferences. Every write goes through cleanNick, and getNick reads through sanitizeOrDefault, so
 * a stored empty value comes back as "anonymous". showNickDialog edits the stored nick in an input
 * box limited to 32 chars; OK saves and then cancels the dialog, and the cancel listener asks the
 * activity to request high scores.
 */
package preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.browse.SudokuApp;
import magic.mobot.html.EntityHighActivity;
import magic.sudoku.pro.R;

public class LeaderboardNick {

	/**
	 * Angle brackets become underscores, newlines, returns and tabs are removed, then the result
	 * is cut to 32 chars; for example, "a<b>\tc" gives "a_b_c". A null nick throws on the first
	 * replace.
	 */
	public static String cleanNick(String nick) {
		nick = nick.replace('<', '_').replace('>', '_');
		nick = nick.replace("\n", "").replace("\r", "").replace("\t", "");
		nick = nick.substring(0, Math.min(32, nick.length()));

		return nick;
	}

	public static String sanitizeOrDefault(String nick) {
		nick = cleanNick(nick);

		return nick.isEmpty() ? "anonymous" : nick;
	}

	private static void saveNickFromDialog(EditText input, final EntityHighActivity activity, DialogInterface dialog, int id) {
		saveNick(activity, input.getText().toString());
		// This uses cancel rather than dismiss, so the cancel listener runs and high scores are
		// requested after a save; the Cancel button dismisses and skips that.
		dialog.cancel();
	}

	private static void dismissDialog(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	private static void refreshActivity(final EntityHighActivity activity, DialogInterface dialog) {
		activity.requestHighscores();
	}

	public static void showNickDialog(final EntityHighActivity activity) {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(R.string.pref_leaderboard_nick_title);
		final EditText input = new EditText(activity);
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
		input.setGravity(Gravity.CENTER);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		builder.setView(input);

		input.setText(LeaderboardNick.getNick());
		builder.setPositiveButton(R.string.dialog_button_ok, (dialog, id) -> saveNickFromDialog(input, activity, dialog, id));
		builder.setNegativeButton(R.string.dialog_button_cancel, (dialog, id) -> dismissDialog(dialog, id));
		builder.setOnCancelListener((dialog) -> refreshActivity(activity, dialog));

		builder.show();
	}

	public static void setAnonymousNick(Context context, boolean anonymous) {
		if (anonymous) saveNick(context, "anonymous");
	}

	@SuppressLint("ApplySharedPref")
	public static void saveNick(Context context, String nick) {
		nick = cleanNick(nick);

		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putString("leaderboard_nick_textedit", nick);
		// commit writes to disk before returning, instead of in the background as apply would.
		prefs.commit();
	}

	public static String getNick() {
		String defaultNick = "";
		
		return sanitizeOrDefault(PreferenceManager.getDefaultSharedPreferences(SudokuApp.getInstance()).getString("leaderboard_nick_textedit", defaultNick));
	}
}
