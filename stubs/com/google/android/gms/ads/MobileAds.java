// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

/** Nothing to set up: no ads are served. */
public class MobileAds {
	public static void initialize(Context context) {
	}

	/**
	 * The volume is dropped.
	 */
	public static void setAppVolume(float volume) {
	}
}
