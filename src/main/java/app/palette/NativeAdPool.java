/*
 * Caches native ads loaded for a set of ad units and hands them out to columns by rotating through
 * the cache. loadAds requests five ads per unit, at most once every five minutes. Each delivered
 * ad goes through handleLoadedAd, which destroys it if the activity is gone or otherwise stores it
 * and asks the activity to refresh. Once the cache holds five ads per unit, each new ad takes the
 * slot of the ad with the oldest load time, and the old ad is destroyed. A pool built disabled
 * stores nothing and loads nothing.
 */
package app.palette;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.browse.MainActivity2;
import debug.Assertions;

import java.util.ArrayList;

public class NativeAdPool {
	private final String[] adUnitIds;
	private final boolean enabled;
	private final ArrayList<CachedAd> ads;
	private final int capacity;
	/**
	 * Starts at -1 so the first loadAds call sees a very large gap and is not throttled.
	 */
	private long lastLoadTime = -1L;

	public NativeAdPool(String[] adUnitIds, boolean enabled) {
		this.adUnitIds = adUnitIds;
		this.enabled = enabled;
		this.ads = new ArrayList<CachedAd>();

		final int NUM_ADS = 5;
		// Two ad units give a capacity of 10. Zero units give 0, which sends the first added ad
		// into the replacement path with an empty list.
		capacity = NUM_ADS * adUnitIds.length;
	}

	private void handleLoadedAd(MainActivity2 activity, NativeAd nativeAd) {
		// An ad that arrives after the activity is destroyed or finishing is released at once
		// instead of cached.
		if (activity.isDestroyed()) {
			nativeAd.destroy();
			return;
		}
		if (activity.isFinishing()) {
			nativeAd.destroy();
			return;
		}
		addAd(nativeAd);
		activity.refreshAll();
	}

	public void addAd(NativeAd nativeAd) {
		// A disabled pool stays empty, and the incoming ad is not kept.
		if (!enabled) {
			ads.clear();
			return;
		}

		if (ads.size() < capacity) {
			ads.add(new CachedAd(nativeAd));
			return;
		}

		// Pool is full: replace the oldest cached ad
		int numEntries = ads.size();
		if (numEntries <= 0)
			Assertions.fail(); // Why don't we have at least one slot?
		long oldestTime = -1L;
		int oldestIndex = -1;
		// The first ad seeds the minimum. Because only a strictly later time is skipped, ties go
		// to the later index: load times 100, 50, 50 select index 2.
		for (int i = 0; i < numEntries; ++i) {
			CachedAd cachedAd = ads.get(i);
			if (oldestTime < 0L) {
				oldestTime = cachedAd.loadedAt;
				oldestIndex = i;
			}
			if (cachedAd.loadedAt > oldestTime)
				continue;
			oldestTime = cachedAd.loadedAt;
			oldestIndex = i;
		}
		if (oldestTime < 0L)
			Assertions.fail(); // Why don't we have oldestTime yet?
		if (oldestIndex < 0)
			Assertions.fail(); // Why don't we have oldestIndex yet?

		CachedAd oldEntry = ads.get(oldestIndex);
		oldEntry.ad.destroy();
		ads.remove(oldestIndex);
		// Inserting at the same index keeps every other ad in its position, so other columns keep
		// their ads.
		ads.add(oldestIndex, new CachedAd(nativeAd));
	}

	public void destroyAll() {
		for (CachedAd cachedAd : ads) {
			cachedAd.ad.destroy();
		}
		ads.clear();
	}

	public NativeAd getAd(int columnIndex) {
		int numAds = ads.size();
		if (numAds <= 0)
			return null;

		// Columns wrap around the cache: with three ads, column 7 gets index 1. columnIndex must
		// be non-negative, because a negative remainder is not a valid index.
		int adIndex = columnIndex % numAds;
		CachedAd cachedAd = ads.get(adIndex);
		return cachedAd.ad;
	}

	public boolean isEmpty() {
		return !(ads.size() > 0);
	}

	public void loadAds(MainActivity2 activity) {
        if (activity.isDestroyed())
            return;
        if (activity.isFinishing())
            return;
        if (!enabled) {
            ads.clear();
            return;
        }
        long timeNow = System.currentTimeMillis();
        long millisSinceLastLoad = timeNow - lastLoadTime;
		final long MILLIS_BETWEEN_LOADS = 300000L; // 5 minutes
        if (millisSinceLastLoad < MILLIS_BETWEEN_LOADS)
            return;
        // Stamped before the requests go out, so the throttle applies even if these requests
        // deliver nothing.
        lastLoadTime = timeNow;

        // Each unit gets its own loader asking for five ads, with video starting muted. The ads
        // arrive later through the callback, not as a result of this call.
        for (String adUnit : adUnitIds) {
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(
                            new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build()
                    ).build();
            final int numAdsPerUnit = 5;
			AdRequest adRequest = new AdRequest.Builder().build();

			AdLoader adLoader = new AdLoader.Builder(activity, adUnit)
					.forNativeAd(nativeAd -> handleLoadedAd(activity, nativeAd))
					.withNativeAdOptions(nativeAdOptions)
					.build();

			adLoader.loadAds(adRequest, numAdsPerUnit);
        }
    }
}
