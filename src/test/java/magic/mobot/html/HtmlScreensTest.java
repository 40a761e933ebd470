/*
 * Starts the app's HTML screens under Robolectric, each by its explicit intent, and reads back
 * what they show. page decodes the data last loaded into a screen's WebView into plain text, and
 * flush waits for the score thread before running the main looper. win stores won games through
 * RecordSaveAction for the single TARGET that the statistics and leaderboard intents carry. The
 * leaderboard test starts a local LeaderboardServer and points the client at it through a system
 * property, and tearDown undoes both.
 */
package magic.mobot.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browse.SudokuApp;
import app.help.InstallationId;
import app.leaderboard.Entry;
import app.leaderboard.LeaderboardClient;
import app.leaderboard.Leaderboards;
import app.leaderboard.Record;
import app.leaderboard.ResponseParser;
import app.leaderboard.Results;
import app.leaderboard.ScoreSetsTask;
import app.leaderboard.ScoreRecord;
import app.puzzle.PatternNames;
import app.scores.RecordSaveAction;
import app.scores.ScoreTarget;
import leaderboard.LeaderboardServer;
import magic.sudoku.pro.MainActivity;
import magic.sudoku.pro.R;

/**
 * The rules page, the statistics with their menu, and the leaderboard against the server's
 * stand-in; the account page, the consent screen with its partner list and the page export, each
 * started by its explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlScreensTest {
    private static final ScoreTarget TARGET = new ScoreTarget("single_standard_complete", 4, 0);
    private LeaderboardServer server;

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keep a later test from reaching a server
        // that is no longer running.
        if (server != null) server.stop();
        System.clearProperty("leaderboard.address");
    }

    /** The text of the page the screen's WebView holds: tags dropped, character references read back. */
    private static String page(Activity activity) {
        WebView view = activity.findViewById(R.id.phFragment);
        // The loaded data is base64, and the MIME decoder tolerates line breaks in it; the bytes
        // are read as UTF-8 HTML.
        String html = new String(Base64.getMimeDecoder().decode(shadowOf(view).getLastLoadData().data), StandardCharsets.UTF_8);
        // Each numeric reference is replaced by its character, quoted so that a $ or \ in it stays
        // literal; tags then become spaces and whitespace runs collapse, so assertions match words
        // separated by single spaces.
        Matcher m = Pattern.compile("&#(\\d+);").matcher(html);
        StringBuilder text = new StringBuilder();
        while (m.find()) m.appendReplacement(text, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1)))));
        return m.appendTail(text).toString().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    /** Waits for the score thread's queued work, then runs what it posted to the UI thread. */
    private static void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The queued task counts the latch down when it runs, after the work queued before it; the
        // 20-second bound makes a stuck thread fail the test instead of hanging it.
        SudokuApp.getInstance().getScoreRepository().fetchScoresAsync(SudokuApp.getInstance().getScoreDatabase(), TARGET,
                new ScoreSetsTask() { @Override public void run() { done.countDown(); } });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Idling the main looper runs the page updates that the finished work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A won game, saved the way the game screen saves it. */
    private static void win(long time, int move, long hoursAgo) {
        ScoreRecord record = new ScoreRecord();
        // The record is stored under the base name of the target type, matching what the
        // statistics and leaderboard look up.
        record.targetType = PatternNames.baseNameOf(TARGET.targetType);
        record.targetSize = TARGET.targetSize;
        record.targetMark = TARGET.targetMark;
        record.uuid = UUID.randomUUID().toString();
        // hoursAgo back-dates the record: 2 hours is 7 200 000 ms before now, so the later call is
        // the newer game.
        record.recordDate = System.currentTimeMillis() - hoursAgo * 3_600_000L;
        record.resultTime = time;
        record.resultMove = move;
        new RecordSaveAction().submit(record);
    }

    private static Intent intent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        ScoreTarget.toIntent(intent, TARGET);
        return intent;
    }

    @Test
    public void rulesCardOpensTheVariantsRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.openRules(new ScoreTarget("single_standard_complete", 9));
        Intent rules = shadowOf(main).getNextStartedActivity();
        EntityRuleActivity activity = Robolectric.buildActivity(EntityRuleActivity.class, rules).setup().get();
        String title = activity.getString(R.string.title_single_standard_complete);
        assertTrue(page(activity).contains(activity.getString(R.string.rules_header, title)));
    }

    @Test
    public void statisticsShowTheWonGamesAndTheMenuOpensLeaderboardAndNickname() throws Exception {
        // 83 450 ms shows as 1:23.45 and 61 230 ms as 1:01.23; the faster game has more moves, so
        // the ranks by time and by moves cross.
        win(83_450, 31, 2);
        win(61_230, 40, 1);
        EntityHighActivity activity = Robolectric.buildActivity(EntityHighActivity.class, intent(EntityHighActivity.class)).setup().get();
        flush();
        String page = page(activity);
        // Newest first, each with its place by time and by moves; the best single game's averages.
        int newer = page.indexOf("1:01.23 (#1) 40 (#2)");
        assertTrue(page, newer >= 0 && newer < page.indexOf("1:23.45 (#2) 31 (#1)"));
        // With only two wins, just the single-game figure 1:01.23 is set and the longer averages
        // show a dash.
        assertTrue(page.contains("1 3 5 1:01.23 - -"));
        assertTrue(page.contains("Nickname: anonymous"));

        shadowOf(activity).clickMenuItem(R.id.leaderboard);
        // The leaderboard is opened for a result, carrying the same target through the intent.
        Intent best = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EntityBestActivity.class.getName(), best.getComponent().getClassName());
        assertEquals(TARGET.targetType, ScoreTarget.fromIntent(best).targetType);

        shadowOf(activity).clickMenuItem(R.id.nickname);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The typed name contains angle brackets, and the page must show them replaced by
        // underscores, so <1> becomes _1_.
        findEdit(dialog.getWindow().getDecorView()).setText("Zoe<1>");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handling, and flush then waits for the score work that
        // click queued before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertTrue(page(activity).contains("Nickname: Zoe_1_"));

        // Coming back from the leaderboard also leaves the statistics.
        shadowOf(activity).receiveResult(best, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first EditText found in the view tree, or null when
     * there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void leaderboardRanksTheUploadedScoresOrShowsTheNoInternetPage() throws Exception {
        // Port 0 lets the server choose a free port, which is read back through getPort for the
        // address property.
        server = LeaderboardServer.start(0);
        System.setProperty("leaderboard.address", "http://127.0.0.1:" + server.getPort() + "/");
        // Another installation has uploaded a better single game.
        Entry rival = new Entry();
        // The label names the time league over one best game; 50 000 ms shows as 50.00 on the
        // page.
        rival.label = "Time:Best:01";
        rival.value = 50_000;
        rival.stamp = System.currentTimeMillis();
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(rival);
        // The upload uses the base name, size 4 and mark 0, the same keys as TARGET, so the rival
        // lands in the player's leaderboard.
        LeaderboardClient.upload("MagicSudokuPro", "rival", "Rival", PatternNames.baseNameOf(TARGET.targetType), 4, 0, entries);

        win(83_450, 31, 2);
        win(61_230, 40, 1);
        EntityBestActivity activity = Robolectric.buildActivity(EntityBestActivity.class, intent(EntityBestActivity.class)).setup().get();
        flush();
        String page = page(activity);
        // The first places of each league, the player's own among them, and the player's places.
        assertTrue(page, page.contains("#1 Rival 50.00 #2 anonymous 1:01.23"));
        // By moves the player's best of 31 is first, shown as 31.0.
        assertTrue(page.contains("#1 anonymous 31.0"));
        assertTrue(page.contains("1 #2 1:01.23"));

        // With the server stopped, a newly started screen's fetch fails and the page falls back to
        // the no-internet text.
        server.stop();
        server = null;
        activity = Robolectric.buildActivity(EntityBestActivity.class, intent(EntityBestActivity.class)).setup().get();
        flush();
        assertTrue(page(activity).contains(activity.getString(R.string.highscores_error_with_internet)));
    }

    @Test
    public void replyParsingAndUploadForm() throws Exception {
        ResponseParser parser = new ResponseParser("query");
        // Only leagues with known names fill fields of Results, so "Other" is dropped; valid="1"
        // reads as true.
        parser.parse("<query><league name=\"Move:Best:03\"><score place=\"4\" label=\"me\" value=\"12000\" stamp=\"7\" valid=\"1\"/></league>"
                + "<league name=\"Other\"><score place=\"1\" label=\"x\" value=\"1\" stamp=\"1\" valid=\"0\"/></league></query>");
        Results results = parser.getResult();
        assertEquals(1, results.moveBest03.scores.size());
        assertEquals(4, results.moveBest03.scores.get(0).place);
        assertTrue(results.moveBest03.scores.get(0).valid);
        assertTrue(results.timeBest01.scores.isEmpty());

        // Another document, or a score without its value, is no reply.
        for (String bad : new String[] {"<html></html>", "<query><league name=\"Time:Best:01\"><score place=\"1\" stamp=\"1\"/></league></query>", "Not found"}) {
            ResponseParser failing = new ResponseParser("query");
            try {
                failing.parse(bad);
                // AssertionError is not an Exception, so it escapes the catch below and fails the
                // test when parse accepts bad input.
                throw new AssertionError(bad);
            } catch (Exception expected) {
                assertNull(failing.getResult());
            }
        }

        // A league with too few games keeps -1 as its stamp.
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(new Entry());
        // An Entry left unset writes -1 as both value and stamp, numbered 00 as the first entry in
        // the form.
        String form = LeaderboardClient.buildPayload("u", "n", "t", 4, 0, entries);
        assertTrue(form, form.contains("value00=-1&stamp00=-1&"));
        // Unset records among the first three leave the three-game average unset too.
        ArrayList<Record> records = new ArrayList<>();
        Record won = new Record();
        won.date = 7;
        won.time = 61000;
        records.add(won);
        records.add(new Record());
        records.add(new Record());
        // Only one of the first three records has a time, so the three-game average stays -1.
        assertEquals(-1, Leaderboards.bestTimeEntry(records, 3).value);
    }

    @Test
    public void accountPageShowsWhatTheAppHoldsAndTheBanner() {
        ActivityController<EntityInfoActivity> screen = Robolectric.buildActivity(EntityInfoActivity.class).setup();
        EntityInfoActivity activity = screen.get();
        String page = page(activity);
        // The page must show nickname, installation id and the free-version label in this order.
        assertTrue(page, page.contains("Nickname: anonymous Installation id: " + InstallationId.getInstallationId(activity) + " Version: free, with ads"));
        assertEquals("Account", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.adFragment) instanceof AdView);
        // Turning the screen releases the old page; the new screen shows its own.
        WebView old = activity.findViewById(R.id.phFragment);
        // Recreating the activity must destroy the old WebView, while the new screen builds its
        // own page.
        screen.recreate();
        assertTrue(shadowOf(old).wasDestroyCalled());
        assertTrue(page(screen.get()).contains("Nickname: anonymous"));
    }

    @Test
    public void consentScreenKeepsTheChoiceAndOpensPolicyPartnersAndPurchase() {
        EntityPactActivity pact = Robolectric.buildActivity(EntityPactActivity.class).setup().get();
        assertEquals(0xFFCFCFFF, ((ColorDrawable) pact.findViewById(R.id.consent_option_a).getBackground()).getColor());
        pact.findViewById(R.id.consent_privacy).performClick();
        assertEquals("https://www.games.example/privacy.html", shadowOf(pact).getNextStartedActivity().getDataString());
        pact.findViewById(R.id.consent_partners).performClick();
        // The partners screen is started from the intent the consent screen just sent.
        EntityDataActivity partners = Robolectric.buildActivity(EntityDataActivity.class, shadowOf(pact).getNextStartedActivity()).setup().get();
        assertTrue(page(partners).contains("Google AdMob (Google Mobile Ads) Google Analytics for Firebase"));
        // Choosing B closes the screen and stores "B" under consent_option in the default
        // preferences.
        pact.findViewById(R.id.consent_option_b).performClick();
        assertTrue(pact.isFinishing());
        assertEquals("B", PreferenceManager.getDefaultSharedPreferences(pact).getString("consent_option", null));

        // C asks for the ads-free purchase, which the billing stand-in has nothing to sell for.
        pact = Robolectric.buildActivity(EntityPactActivity.class).setup().get();
        // Option C asks for the ads-free purchase; with nothing to sell, the screen closes and a
        // toast reports that the service is unavailable.
        pact.findViewById(R.id.consent_option_c).performClick();
        assertTrue(pact.isFinishing());
        assertEquals("Service is not available now. Please try later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithoutConsentWarnsOnceThenCloses() {
        EntityPactActivity pact = Robolectric.buildActivity(EntityPactActivity.class).setup().get();
        // The first back press only shows the legal toast and keeps the screen open; the second
        // one closes it.
        pact.onBackPressed();
        assertFalse(pact.isFinishing());
        assertEquals(pact.getString(R.string.gdpr_general_legal), ShadowToast.getTextOfLatestToast());
        pact.onBackPressed();
        assertTrue(pact.isFinishing());
    }

    @Test
    public void exportWritesEachRulesPageAndTheGeneralPage() throws Exception {
        // Granting the permission up front lets the export start at once, without the permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EntityWorkActivity activity = Robolectric.buildActivity(EntityWorkActivity.class).setup().get();
        assertTrue(page(activity).contains("Job started..."));
        // Polls up to 1200 times every 100 ms, about two minutes, idling the looper each time so
        // that progress posted to the page becomes visible.
        for (int i = 0; i < 1200 && !page(activity).contains("Job finished."); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page(activity).contains("Job finished."));
        File worker = new File(Environment.getExternalStorageDirectory(), "worker");
        String rules = new String(Files.readAllBytes(new File(worker, "single_standard_complete_09/single_standard_complete_09_en.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(rules.contains(activity.getString(R.string.rules_header, activity.getString(R.string.title_single_standard_complete))));
        assertTrue(new File(worker, "general/general_en.html").exists());
        // list counts every name directly under worker, files and directories alike.
        assertEquals(79, worker.list().length);
    }

    @Test
    public void exportWithStorageDeniedWritesNothing() {
        EntityWorkActivity activity = Robolectric.buildActivity(EntityWorkActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Answers request code 101 with a denial, after which a toast is shown and no worker
        // directory is created.
        activity.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "worker").exists());
    }
}
