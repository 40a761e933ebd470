// Stand-in for a Play Billing Library type (com.android.billingclient:billing, SkuDetails form),
// which the registry does not serve; see BillingClient.
package com.android.billingclient.api;

public class BillingResult {
	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
