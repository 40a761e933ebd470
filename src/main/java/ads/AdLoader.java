/*
 * Loads one interstitial ad at a time and shows it on request. The constructor starts a load at
 * unit 0. Each failure makes the callback try the next unit, so the array is a fallback chain that
 * ends silently after its last entry. A loaded ad waits in interstitialAd until showAd takes it,
 * and every showing restarts the chain at unit 0. destroy sets the destroyed flag, which both
 * loadAd and the load callback check, so a load that finishes afterwards is dropped.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial ad of a screen, shown by showAd (after a won game, on leaving the game). The
 * ad units are tried in order until one fills; after each showing the next ad is loaded. Nothing
 * loads when ads are not shown.
 */
public class AdLoader {
    private final Activity activity;
    private final String[] adUnitIds;
    private final boolean showAds;
    /**
     * Holds at most one ready ad. It is null while loading, after a showing and after destroy.
     */
    private InterstitialAd interstitialAd = null;
    private boolean destroyed = false;

    public AdLoader(Activity activity, String[] adUnitIds, boolean showAds) {
        this.activity = activity;
        this.adUnitIds = adUnitIds;
        this.showAds = showAds;
        loadAd(0);
    }

    private void loadAd(int unitIndex) {
        if (!showAds || destroyed) return;
        // The callback passes unitIndex + 1, so this is where the chain stops once every unit has
        // failed.
        if (unitIndex >= adUnitIds.length) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitIds[unitIndex], adRequest, new LoadCallback(this, unitIndex));
    }

    /**
     * Does nothing while no ad has loaded.
     */
    public void showAd() {
        if (interstitialAd == null) return;

        InterstitialAd ad = interstitialAd;
        // Cleared before show so that a second showAd call cannot show the same ad twice.
        interstitialAd = null;
        ad.show(activity);
        loadAd(0);
    }

    public void destroy() {
        destroyed = true;
        interstitialAd = null;
    }

    /**
     * Static, so it reaches the loader through an explicit field rather than an implicit outer
     * reference.
     */
    static private class LoadCallback extends InterstitialAdLoadCallback {
        private final AdLoader loader;
        private final int unitIndex;

        public LoadCallback(AdLoader loader, int unitIndex) {
            this.loader = loader;
            this.unitIndex = unitIndex;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            if (loader.destroyed) return;
            loader.interstitialAd = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            loader.loadAd(unitIndex + 1);
        }
    }
}
