/*
 * Keeps one shared instance whose checks read the consent choice. option returns "C" whenever the
 * ads-free purchase holds, and otherwise the stored "consent_option" string, with "A" as its
 * default. The checks use the preferences captured in attachActivity, so that must run before any
 * is or has call. The select methods write through the activity they are given and commit
 * synchronously. promptPending is only stored here.
 */
package magic.mobot.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.browse.SudokuApp;

/**
 * The three-option consent of an older version: A ads that fit the user's interests, B ads that
 * are not personalised, C the ads-free version, which is bought and needs no consent. The choice of
 * A or B is kept in the default preferences under "consent_option". While none is kept, A counts
 * as selected, but there is no consent until one is chosen.
 */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    private SharedPreferences preferences;
    // Whether the consent screen is still to be shown; the screen clears it when it opens.
    private boolean promptPending = true;

    public static ConsentManager get() {
        return instance;
    }

    /** The consent screen, whose preferences the checks below read. */
    public void attachActivity(Activity activity) {
        // The only place preferences is assigned; until this runs, option and hasConsent have no
        // preferences to read.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void setPromptPending(boolean promptPending) {
        this.promptPending = promptPending;
    }

    private String option() {
        if (SudokuApp.getInstance().getAudio().isAdsFree()) return "C";
        // With nothing saved this returns "A", so isOptionA is true while hasConsent is still
        // false.
        return preferences.getString("consent_option", "A");
    }

    public boolean isOptionA() {
        return option().equals("A");
    }

    public boolean isOptionB() {
        return option().equals("B");
    }

    public boolean isOptionC() {
        return option().equals("C");
    }

    public void selectOptionA(Activity activity) {
        save(activity, "A");
    }

    public void selectOptionB(Activity activity) {
        save(activity, "B");
    }

    @SuppressLint("ApplySharedPref")
    private static void save(Activity activity, String option) {
        // commit writes synchronously and returns only after the write; the lint annotation allows
        // commit in place of apply.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("consent_option", option).commit();
    }

    public boolean hasConsent() {
        // An ads-free user counts as having consented with nothing stored; otherwise any stored
        // value, A or B, counts.
        return isOptionC() || preferences.contains("consent_option");
    }

    /** The ad and analytics services of the app, which receive data from the device. */
    public String[] getPartners() {
        // A new array on each call, so a caller that changes it does not affect later calls.
        return new String[] { "Google AdMob (Google Mobile Ads)", "Google Analytics for Firebase" };
    }
}
