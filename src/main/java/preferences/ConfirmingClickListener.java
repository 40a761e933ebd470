/*
 * Wraps a Runnable as a preference click handler that either runs it at once or, when confirm is
 * set, runs it only after the user taps yes in a dialog that cannot be cancelled. Clicks that
 * arrive while the activity is finishing or destroyed are ignored and reported as unhandled.
 */
package preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.preference.Preference;

import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;

public class ConfirmingClickListener implements Preference.OnPreferenceClickListener {

	private final SettingsActivity activity;
	private final Runnable action;
	private final boolean confirm;

	public ConfirmingClickListener(SettingsActivity activity, Runnable action, boolean confirm) {
		this.activity = activity;
		this.action = action;
		this.confirm = confirm;
	}

	/**
	 * Called only from the positive button; the dialog and button id are not needed to run the
	 * action.
	 */
	private void onConfirmed(DialogInterface dialog, int id) {
		action.run();
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		if (activity.isFinishing()) return false;
		if (activity.isDestroyed()) return false;

		// Destructive actions ask for a yes/no confirmation first.
		if (confirm) {
			new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getString(R.string.confirm_certain))
				.setCancelable(false)
				.setPositiveButton(activity.getResources().getString(R.string.dialog_button_yes), (dialog, id) -> onConfirmed(dialog, id))
				.setNegativeButton(activity.getResources().getString(R.string.dialog_button_no), null)
				.show();
		} else {
			action.run();
		}

		// Returns true even before the confirmation is answered, since the click itself has been
		// handled.
		return true;
	}
}
