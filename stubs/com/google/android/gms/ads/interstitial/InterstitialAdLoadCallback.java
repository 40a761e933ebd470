// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	public void onAdLoaded(InterstitialAd interstitialAd) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
