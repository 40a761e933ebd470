// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads.nativead;

/** A loaded native ad; the stand-in never makes one. */
public abstract class NativeAd {
	public abstract String getHeadline();

	public abstract void destroy();

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}
}
