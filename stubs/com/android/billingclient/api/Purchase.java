// Stand-in for a Play Billing Library type (com.android.billingclient:billing, SkuDetails form),
// which the registry does not serve; see BillingClient.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
	private final ArrayList<String> skus = new ArrayList<>();
	private final int purchaseState;
	private final String purchaseToken;
	/**
	 * acknowledgePurchase flips this in place, while a library Purchase never changes once made.
	 */
	boolean acknowledged;

	public @interface PurchaseState {
		int PURCHASED = 1;
	}

	/** Only tests make purchases, and hand them to BillingClient.setPurchases. */
	public Purchase(String sku, int purchaseState, String purchaseToken, boolean acknowledged) {
		skus.add(sku);
		this.purchaseState = purchaseState;
		this.purchaseToken = purchaseToken;
		this.acknowledged = acknowledged;
	}

	public ArrayList<String> getSkus() {
		return skus;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
