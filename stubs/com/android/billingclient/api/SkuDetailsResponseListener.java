// Stand-in for a Play Billing Library type (com.android.billingclient:billing, SkuDetails form),
// which the registry does not serve; see BillingClient.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
	void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
