// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads; the listener is never called, since no ad is served. */
public class AdLoader {
	/**
	 * Sends no request, where the library would fetch up to maxNumberOfAds ads.
	 */
	public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
	}

	public static class Builder {
		public Builder(Context context, String adUnitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader();
		}
	}
}
