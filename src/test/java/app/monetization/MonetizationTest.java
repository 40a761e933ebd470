/*
 * Exercises the ads-free state, the billing manager, the consent manager and the review helper
 * through the instances SudokuApp holds once it has started. Static BillingClient setters choose
 * the purchases and the service response, and the @After method resets them so one test's account
 * does not leak into the next. Purchase refreshes are observed through resumeExits, which turns
 * the app's System.exit into a SecurityException. Review timing is driven by timePasses, which
 * moves the stored date of the last prompt back by the wanted duration.
 */
package app.monetization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browse.SudokuApp;
import app.ui.BaseActivity;

/**
 * The services as SudokuApp.onCreate wires them (AdsFreeState loaded, then BillingManager and
 * ConsentManager), taken from SudokuApp.getInstance() after the app's start, and as MainActivity2
 * and the win dialogs call them.
 */
@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void emptyStoreAccount() {
        // The purchase list and the response code are static and outlive a test; resetting them
        // restores an unpaid account with a reachable service.
        BillingClient.setPurchases();
        BillingClient.setServiceResponse(BillingResponseCode.OK);
    }

    @Test
    public void startsInTheFreeVersionAndChecksConsent() {
        AdsFreeState audio = SudokuApp.getInstance().getAudio();
        ConsentManager consent = SudokuApp.getInstance().getConsentManager();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(audio.shouldShowAds());
        assertFalse(audio.isAdsFree());
        assertTrue(consent.isInEurope()); // status unknown until the update
        consent.initConsent(activity);
        // initConsent has to run before the region check changes from its initial true;
        // checkConsent is passed true because the free version shows ads.
        assertTrue(consent.checkConsent(activity, audio.shouldShowAds()));
        assertFalse(consent.isInEurope());
    }

    @Test
    public void purchaseSetOnTheStandInMakesItAdsFreeAndIsAcknowledged() throws Exception {
        AdsFreeState audio = SudokuApp.getInstance().getAudio();
        BillingManager input = SudokuApp.getInstance().getInput();
        assertTrue(audio.shouldShowAds()); // the stand-in answers unpaid

        // The purchase's last constructor flag is false, and after the refresh isAcknowledged must
        // be true, so the refresh acknowledges it.
        Purchase purchase = new Purchase("adsfree_subscription_3", Purchase.PurchaseState.PURCHASED, "token-1", false);
        BillingClient.setPurchases(purchase);
        // A granted purchase ends in the app's restart, so resumeExits returns true here.
        assertTrue(resumeExits(input));
        assertTrue(audio.isAdsFree());
        assertTrue(purchase.isAcknowledged());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // A fresh AdsFreeState loaded from the application still reads ads-free, so the grant was
        // persisted and not only held in memory.
        AdsFreeState restarted = new AdsFreeState();
        restarted.load(app);
        assertTrue(restarted.isAdsFree());
    }

    @Test
    public void failedOrUnreadyBillingNeitherGrantsNorRevokes() throws Exception {
        // A paid purchase exists, but with SERVICE_DISCONNECTED the refresh must neither restart
        // nor grant.
        BillingClient.setPurchases(new Purchase("adsfree_subscription", Purchase.PurchaseState.PURCHASED, "token-2", true));
        BillingClient.setServiceResponse(BillingResponseCode.SERVICE_DISCONNECTED);
        AdsFreeState audio = SudokuApp.getInstance().getAudio();
        BillingManager input = SudokuApp.getInstance().getInput();
        assertFalse(resumeExits(input));
        assertTrue(audio.shouldShowAds());

        BillingClient.setServiceResponse(BillingResponseCode.OK);
        // With an OK response the same purchase grants, which again ends in a restart.
        assertTrue(resumeExits(input));
        // The list is then emptied while the service is down; the failed query must not revoke, so
        // the state stays ads-free.
        BillingClient.setPurchases();
        BillingClient.setServiceResponse(BillingResponseCode.SERVICE_DISCONNECTED);
        assertFalse(resumeExits(input));
        assertTrue(audio.isAdsFree());
    }

    @Test
    public void reviewPromptComesAtMostOnceInThreeDays() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Right after initReviewDate no prompt is due, and after 61 minutes one is.
        ReviewHelper.initReviewDate(activity);
        assertFalse(ReviewHelper.shouldRequestReview(activity));
        timePasses(Duration.ofMinutes(61));
        assertTrue(ReviewHelper.shouldRequestReview(activity));
        // After a prompt, initReviewDate starts a full three-day wait: at three days less a minute
        // the check is still false, and at exactly three days it is true.
        ReviewHelper.requestReview(activity);
        ReviewHelper.initReviewDate(activity);
        assertFalse(ReviewHelper.shouldRequestReview(activity));
        timePasses(Duration.ofDays(3).minusMinutes(1));
        assertFalse(ReviewHelper.shouldRequestReview(activity));
        timePasses(Duration.ofMinutes(1));
        assertTrue(ReviewHelper.shouldRequestReview(activity));
    }

    /** The clock of the app's classes is the host's: the stored date of the last prompt moves back. */
    private void timePasses(Duration duration) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        long last = prefs.getLong("last_review_request_date", -1);
        // Moving the last date back by the duration equals the clock moving forward by it; commit
        // writes synchronously, so the next check reads the new value.
        prefs.edit().putLong("last_review_request_date", last - duration.toMillis()).commit();
    }

    /** MainActivity2.onResume's refresh; true when it ends in the app's restart (System.exit). */
    private static boolean resumeExits(BillingManager input) {
        SecurityManager before = System.getSecurityManager();
        // The replacement manager allows every permission, so the test and the library keep
        // working, and vetoes only exit, which then surfaces as a SecurityException thrown out of
        // refreshPurchases.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            input.refreshPurchases();
            // Returning normally means the refresh finished without asking for a restart.
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // Restoring the previous manager in finally keeps later code and tests free of the
            // exit veto.
            System.setSecurityManager(before);
        }
    }
}
