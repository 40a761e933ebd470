/*
 * Provides the settings entry for the leaderboard nick: an edit-text dialog whose Save button
 * checks the input before it closes, plus static helpers that read the stored nick and stamp the
 * time it was recorded. showDialog hands the positive button to onSaveClicked, which calls
 * validateNick. On success it commits and dismisses; on failure the dialog stays open with the
 * error shown on the field. getNick reads the same default-preferences key that the contest screen
 * looks up.
 */
package magic.mobot.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import magic.sudoku.pro.R;

public class EditNickPreference extends EditTextPreference {
    public EditNickPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EditNickPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditNickPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EditNickPreference(final Context context) {
        super(context);
    }

    /**
     * The positive button only exists once super.showDialog has shown the dialog, so its listener
     * can only be replaced after that call. Replacing it also drops AlertDialog's automatic
     * dismiss, which is what keeps the dialog open on invalid input.
     */
    @Override
    protected void showDialog(final Bundle state) {
        super.showDialog(state);
        final View positive = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // Clears any error left on the edit text from an earlier opening of the dialog.
        getEditText().setError(null);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSaveClicked(v);
            }
        });
    }

    private void onSaveClicked(final View v) {
        final String nickName = getEditText().getText().toString();
        final String error = validateNick(nickName, v.getContext());
        if (error == null) {
            getEditText().setError(null);
            // onClick records BUTTON_POSITIVE as the clicked button, so the dismiss that follows
            // reports a positive result and the framework persists the text. Dismissing before
            // this call would close the dialog as a cancel and discard the edit.
            onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            getDialog().dismiss();
        } else {
            getEditText().setError(error);
        }
    }

    /** Verify if the user selected nick is allowed or not. Returns the error message or null on success */
    public String validateNick(final String nick, final Context context) {
        // '<' is checked before '>', so a nick like "a<b>" gets the less-than message, and only
        // one error is reported at a time.
        if (nick.indexOf('<') >= 0) return context.getString(R.string.pref_leaderboard_nick_error_less);
        if (nick.indexOf('>') >= 0) return context.getString(R.string.pref_leaderboard_nick_error_more);
        return null;
    }

    /** Current nick name chosen by this device user */
    public static String getNick(final Context context) {
        //get the current chosen nick name
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String nickPrefKey = "leaderboard_nick_textedit";
        final String defaultNick = "anonymous";
        final String currentNick = sharedPreferences.getString(nickPrefKey, defaultNick);
        // A stored empty string is treated like a missing key, so "" yields "anonymous".
        return currentNick.isEmpty() ? defaultNick : currentNick;
    }

    /** Stores the current time as the nick timestamp */
    public static void recordNickTime(final Context context) {
        final long currentTime = System.currentTimeMillis();
        final SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEditor.putLong("leaderboard_nick_timestamp", currentTime);
        // commit writes the change synchronously before returning, unlike apply.
        prefEditor.commit();
    }
}
