// Stand-in for a Play Billing Library type (com.android.billingclient:billing, SkuDetails form),
// which the registry does not serve; see BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);

	void onBillingServiceDisconnected();
}
