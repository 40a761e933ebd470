// Stand-in for a Play Billing Library type (com.android.billingclient:billing, SkuDetails form),
// which the registry does not serve; see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		public Builder setSkuDetails(SkuDetails skuDetails) {
			// Drops the product; nothing reads it here.
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams();
		}
	}
}
