/*
 * Robolectric tests of the settings screen as the main screen's drawer starts it: the header list
 * in one and two panes, and what each general, privacy and restore entry does.
 * drawerSettingsIntent builds MainActivity, clears its own launches, clicks the drawer item and
 * returns the intent it started. Helpers find the fragment shown in a frame, click a preference by
 * key and idle the main looper so handlers and dialogs have run before assertions. answer presses
 * a button on the latest alert and checks that it closes. clickOld does the same for pages built
 * on the framework PreferenceFragment by hosting them in the left frame and clicking their list
 * rows. The tests share state through the SudokuApp and LeaderboardNick statics, so the order
 * activities are built in matters.
 */
package magic.mobot.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.browse.SudokuApp;
import app.leaderboard.ScoreRecord;
import app.palette.EmbraceSync;
import app.palette.EntryItem;
import app.palette.EntryList;
import app.palette.TutorialManager;
import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import magic.sudoku.pro.MainActivity;
import magic.sudoku.pro.R;
import preferences.FlavourPreferenceFragment;
import preferences.GeneralPreferenceFragment;
import preferences.HeaderPreferenceFragment;
import preferences.LeaderboardNick;
import preferences.PrivacyPreferenceFragment;
import preferences.RestorePreferenceFragment;
import variant.VariantSpec;

/**
 * Settings as the drawer opens it: the headers, each screen, and what each entry does.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void eachHeaderOpensItsScreenInOneOrTwoPanes() {
        Intent intent = drawerSettingsIntent();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(shown(settings, R.id.settings_frame_left) instanceof HeaderPreferenceFragment);
        // headers and screens are parallel arrays; index i pairs a header key with the fragment
        // class it must show.
        String[] headers = {"pref_header_flavour", "pref_header_general", "pref_header_privacy", "pref_header_restore"};
        Class<?>[] screens = {FlavourPreferenceFragment.class, GeneralPreferenceFragment.class, PrivacyPreferenceFragment.class, RestorePreferenceFragment.class};
        for (int i = 0; i < headers.length; i++) {
            click(settings, R.id.settings_frame_left, headers[i]);
            assertEquals(screens[i], shown(settings, R.id.settings_frame_left).getClass());
            // Back returns to the headers.
            assertTrue(settings.getSupportFragmentManager().popBackStackImmediate());
            assertTrue(shown(settings, R.id.settings_frame_left) instanceof HeaderPreferenceFragment);
        }

        // A wide screen keeps the headers and shows the screen and its title on the right.
        RuntimeEnvironment.setQualifiers("w800dp");
        SettingsActivity wide = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        click(wide, R.id.settings_frame_left, "pref_header_restore");
        assertTrue(shown(wide, R.id.settings_frame_left) instanceof HeaderPreferenceFragment);
        assertTrue(shown(wide, R.id.settings_frame_right) instanceof RestorePreferenceFragment);
        assertEquals(wide.getString(R.string.pref_header_restore), ((TextView) wide.findViewById(R.id.settings_frame_title)).getText().toString());
    }

    @Test
    public void generalEntriesOpenTheirLinks() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, drawerSettingsIntent()).setup().get();
        click(settings, "pref_header_general");
        // The share text and the store entry both use this link built from the package name.
        String store = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        click(settings, "general_share");
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        click(settings, "general_store");
        assertEquals(Uri.parse(store), shadowOf(settings).getNextStartedActivity().getData());
        click(settings, "general_video");
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        click(settings, "general_email");
        assertEquals("mailto", shadowOf(settings).getNextStartedActivity().getData().getScheme());
        // Rate asks Play for its review flow, which has no screen of the app.
        click(settings, "general_rate");
        // null shows that no activity was started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void privacyProtectionOnlyInEuropeAndPaidVersionGetsTheToast() {
        // Before the main screen has asked for consent the region is unknown and counts as Europe.
        SettingsActivity europe = Robolectric.buildActivity(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        click(europe, "pref_header_privacy");
        click(europe, "privacy_policy");
        assertEquals(Intent.ACTION_VIEW, shadowOf(europe).getNextStartedActivity().getAction());
        click(europe, "privacy_permissions");
        // The first dialog gives the reasons; its positive button leads to the permission request
        // checked next.
        answer(DialogInterface.BUTTON_POSITIVE); // the reasons, then the request
        assertNotNull(shadowOf(europe).getLastRequestedPermission());
        click(europe, "privacy_protection");
        assertNull(ShadowToast.getTextOfLatestToast()); // the stand-in offers no consent form
        click(europe, "privacy_optout"); // the free version is sent to the purchase
        assertEquals("Service is not available now. Please try later.", ShadowToast.getTextOfLatestToast());

        // After the main screen's consent update the region needs no consent: no protection entry.
        SettingsActivity outside = Robolectric.buildActivity(SettingsActivity.class, drawerSettingsIntent()).setup().get();
        click(outside, "pref_header_privacy");
        assertNull(find(outside, "privacy_protection"));

        // Both activities read the same SudokuApp instance, so the purchase also affects the page
        // built earlier.
        SudokuApp.getInstance().getAudio().setAdsFree(true); // the test's own purchase
        click(outside, "privacy_optout");
        assertEquals(outside.getString(R.string.pref_privacy_already_paid), ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes sure the next assertion sees only the toast from the earlier
        // page's click.
        ShadowToast.reset();
        // The earlier page was built before the consent update, so it still has the protection
        // entry.
        click(europe, "privacy_protection");
        assertEquals(outside.getString(R.string.pref_privacy_already_paid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRestoreAsksAndAfterYesPutsItsDataBack() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, drawerSettingsIntent()).setup().get();
        click(settings, "pref_header_restore");
        // What a person has changed: a setting and the nick, a favourite, a saved game, a score,
        // a palette and a finished tutorial.
        SudokuApp app = SudokuApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        prefs.edit().putBoolean("timer_show_checkbox", true).commit();
        LeaderboardNick.saveNick(settings, "Zoe");
        EntryList favourites = app.getFavoriteEntries();
        // The count is taken before one favourite is removed; restoring must bring back this size
        // and the removed entry.
        int seeded = favourites.entries.size();
        EntryItem favourite = favourites.entries.get(0);
        EmbraceSync.removeEntry(app.getPaletteCatalog(), favourites, favourite.targetType, favourite.targetSize);
        Map.Entry<String, VariantSpec> variant = app.getProgressMap().entrySet().iterator().next();
        // Game name from the first variant's first size with index 0, palette name from the first
        // base name; only existence is checked, so empty files are enough.
        String game = PatternNames.buildFileName(variant.getKey(), variant.getValue().getSizes().get(0), 0);
        String palette = PatternRegistry.listBaseNames().get(0) + ".xml";
        // Mode 0 is private mode; opening and closing creates an empty file.
        for (String file : new String[] {game, palette}) settings.openFileOutput(file, 0).close();
        ScoreRecord score = new ScoreRecord();
        score.targetType = favourite.targetType;
        score.targetSize = favourite.targetSize;
        // targetMark is left at its default, and noScoreAfterAWhile queries with that same value.
        score.uuid = "won";
        score.recordDate = System.currentTimeMillis();
        app.getScoreDatabase().saveRecord(score);
        TutorialManager tutorials = app.getTutorialManager();
        tutorials.markCompletedAndSave(settings, tutorials.tutorials.get(0).activityClass);

        // LinkedHashMap runs the restores in the order listed, so every run goes through the same
        // steps.
        Map<String, BooleanSupplier> restored = new LinkedHashMap<>();
        // Since a missing key reads as the default true, this holds only if the restore stores
        // false explicitly and the nick reads "anonymous".
        restored.put("restore_settings", () -> !prefs.getBoolean("timer_show_checkbox", true) && LeaderboardNick.getNick().equals("anonymous"));
        restored.put("restore_favorites", () -> favourites.entries.size() == seeded && favourites.indexOf(favourite.targetType, favourite.targetSize) >= 0);
        restored.put("restore_games", () -> !settings.getFileStreamPath(game).exists());
        restored.put("restore_highscores", () -> noScoreAfterAWhile(score));
        restored.put("restore_themes", () -> !settings.getFileStreamPath(palette).exists());
        restored.put("restore_tutorials", () -> tutorials.nextPending() == tutorials.tutorials.get(0));
        for (Map.Entry<String, BooleanSupplier> restore : restored.entrySet()) {
            click(settings, restore.getKey());
            // No comes first: a false predicate shows the No answer changed nothing, and only then
            // does Yes have to restore the data.
            answer(DialogInterface.BUTTON_NEGATIVE);
            // The key is the assertion message, naming which restore failed.
            assertFalse(restore.getKey(), restore.getValue().getAsBoolean());
            click(settings, restore.getKey());
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(restore.getKey(), restore.getValue().getAsBoolean());
        }
    }

    @Test
    public void eachOldPageHostedBySettingsRunsItsEntry() {
        // A plain intent is enough here; these pages don't depend on the consent update.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        clickOld(settings, new PreferenceGeneral(), "general_store");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName()), shadowOf(settings).getNextStartedActivity().getData());
        clickOld(settings, new PreferencePrivacy(), "privacy_policy");
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        LeaderboardNick.saveNick(settings, "Zoe");
        clickOld(settings, new PreferenceRestore(), "restore_settings");
        // The click has only opened the confirmation, so the saved nick is unchanged until Yes.
        assertEquals("Zoe", LeaderboardNick.getNick()); // it asks first
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("anonymous", LeaderboardNick.getNick());
    }

    @Test
    public void oldContestPageRefusesAngleBracketsAndSavesTheNickForLeaderboardNick() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // The page is returned so its summary can be read after saving.
        PreferenceFragment page = clickOld(settings, new PreferenceContest(), "leaderboard_nick_textedit");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = dialog.findViewById(android.R.id.edit);
        field.setText("a<b");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A nick containing '<' is rejected: the dialog stays open and the field shows the error
        // message.
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.pref_leaderboard_nick_error_less), field.getError().toString());
        field.setText("Zoe");
        // answer presses the positive button on the same latest alert and checks that it closes
        // this time.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Zoe", LeaderboardNick.getNick());
        assertEquals("Zoe", page.findPreference("leaderboard_nick_textedit").getSummary().toString());
    }

    /** An old framework page shown in the settings screen, and a tap on its entry in the list. */
    private static PreferenceFragment clickOld(SettingsActivity settings, PreferenceFragment page, String key) {
        // PreferenceFragment is a framework fragment, so it goes through getFragmentManager, not
        // the support manager shown() reads; commitNow makes its view exist before the lookup.
        settings.getFragmentManager().beginTransaction().replace(R.id.settings_frame_left, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is cast to a framework Preference; only the row with the matching key is
            // clicked, with a null view and id i, and true means a listener handled it.
            if (key.equals(((android.preference.Preference) list.getItemAtPosition(i)).getKey())) assertTrue(list.performItemClick(null, i, i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The scores are cleared on the database's own thread. */
    private static boolean noScoreAfterAWhile(ScoreRecord score) {
        // Up to 20 checks 50 ms apart, about one second, for the database thread to finish
        // clearing; an interrupt counts as failure.
        for (int i = 0; i < 20; i++) {
            if (SudokuApp.getInstance().getScoreDatabase().getRecordsOrderedByDate(score.targetType, score.targetSize, score.targetMark).isEmpty()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** The main screen's drawer item Settings, and the intent it starts. */
    private static Intent drawerSettingsIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty loop discards every activity MainActivity started during setup, so the next
        // one read is the drawer's.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shown(SettingsActivity settings, int frame) {
        return settings.getSupportFragmentManager().findFragmentById(frame);
    }

    private static Preference find(SettingsActivity settings, String key) {
        // The cast requires a compat preference screen in the frame; in one pane the clicked
        // screen replaces the headers there.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) shown(settings, R.id.settings_frame_left);
        return screen.findPreference(key);
    }

    private static void click(SettingsActivity settings, String key) {
        click(settings, R.id.settings_frame_left, key);
    }

    private static void click(SettingsActivity settings, int frame, String key) {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) shown(settings, frame);
        screen.findPreference(key).performClick();
        // Idling runs whatever the click posted to the main looper, such as opening a dialog,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking that the dialog is showing before the click and hidden after it makes a button
        // that leaves the dialog open fail.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
