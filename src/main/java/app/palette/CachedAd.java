/*
 * Pairs a native ad with the wall-clock milliseconds at which it was wrapped.
 */
package app.palette;

import com.google.android.gms.ads.nativead.NativeAd;

public class CachedAd {
	public final NativeAd ad;
	public final long loadedAt;

	public CachedAd(NativeAd ad) {
		this.ad = ad;
		this.loadedAt = System.currentTimeMillis();
	}
}
