// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame of a native ad card in a layout. */
public class NativeAdView extends FrameLayout {
	public NativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadlineView(View view) {
	}

	/**
	 * Registers nothing, where the library ties the ad to this view.
	 */
	public void setNativeAd(NativeAd nativeAd) {
	}
}
