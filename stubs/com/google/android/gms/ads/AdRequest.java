// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// registry does not serve. It serves no ad: every load finds nothing to show.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
