// Stand-in for Play Billing Library's BillingClient (com.android.billingclient:billing, SkuDetails
// form), which the registry does not serve. It answers as a store account that owns nothing: no
// purchase is ever made here, and launchBillingFlow sells nothing. Only a test's own call to
// setPurchases gives the account a purchase; setServiceResponse makes the service answer an error.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {
	/**
	 * Static, so every client instance shares one list, which lasts until setPurchases replaces
	 * it.
	 */
	private static final List<Purchase> purchases = new ArrayList<>();
	private static int serviceResponse = BillingResponseCode.OK;

	private boolean ready = false;

	public @interface BillingResponseCode {
		int SERVICE_DISCONNECTED = -1;
		int OK = 0;
		int ITEM_UNAVAILABLE = 4;
	}

	public @interface SkuType {
		String SUBS = "subs";
	}

	/** For tests only: the purchases the account owns from now on. */
	public static void setPurchases(Purchase... owned) {
		purchases.clear();
		purchases.addAll(Arrays.asList(owned));
	}

	/** For tests only: the response code of every later call (OK by default). */
	public static void setServiceResponse(int responseCode) {
		serviceResponse = responseCode;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/**
	 * Calls back at once on the caller's thread and never calls onBillingServiceDisconnected,
	 * while the library connects in the background.
	 */
	public void startConnection(BillingClientStateListener stateListener) {
		ready = serviceResponse == BillingResponseCode.OK;
		stateListener.onBillingSetupFinished(new BillingResult(serviceResponse));
	}

	public boolean isReady() {
		return ready;
	}

	public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
		int code = ready ? serviceResponse : BillingResponseCode.SERVICE_DISCONNECTED;
		List<Purchase> result = new ArrayList<>();
		if (code == BillingResponseCode.OK) result.addAll(purchases);
		responseListener.onQueryPurchasesResponse(new BillingResult(code), result);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
		// No product is listed, so nothing can be bought.
		int code = ready ? serviceResponse : BillingResponseCode.SERVICE_DISCONNECTED;
		responseListener.onSkuDetailsResponse(new BillingResult(code), new ArrayList<>());
	}

	/**
	 * Opens no purchase screen and returns ITEM_UNAVAILABLE whatever the product.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
		int code = ready ? serviceResponse : BillingResponseCode.SERVICE_DISCONNECTED;
		if (code == BillingResponseCode.OK) {
			for (Purchase purchase : purchases) {
				if (purchase.getPurchaseToken().equals(params.purchaseToken)) purchase.acknowledged = true;
			}
		}
		responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
	}

	/** The listener gets no live updates: no purchase is ever made through this client. */
	public static class Builder {
		public Builder setListener(PurchasesUpdatedListener listener) {
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient();
		}
	}
}
