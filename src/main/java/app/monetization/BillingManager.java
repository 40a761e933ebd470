/*
 * Connects to the Play billing client on construction, tracks whether an ads-free subscription is
 * owned, and launches the purchase flow for one subscription product. Once setup succeeds, the
 * connection listener triggers refreshPurchases and querySubscriptionDetails. Purchase results
 * from the store and from queryPurchasesAsync both arrive in onPurchasesUpdated, which rewrites
 * and saves the shared AdsFreeState. startPurchase works only after SkuDetailsCallback has stored
 * skuDetails and the client is ready. A change in the ads-free flag restarts the app process.
 */
package app.monetization;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import game.variant.catalog.StoreProductIds;
import magic.sudoku.pro.MainActivity;

public class BillingManager implements PurchasesUpdatedListener {
	private final BillingClient billingClient;
	private final BillingClientStateListener connectionListener;
	private final Context context;
	private final AdsFreeState adsFreeState;
	private SkuDetails skuDetails = null;

	public BillingManager(Context context, AdsFreeState adsFreeState) {
		this.context = context;
		this.adsFreeState = adsFreeState;
		
		// setListener(this) routes store purchase updates to onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
		connectionListener = new BillingConnectionListener(this, billingClient);
		// The connection is asynchronous; the first purchase refresh and details query run from
		// the listener's onBillingSetupFinished.
		billingClient.startConnection(connectionListener);
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		//Also receives the result of queryPurchasesAsync in refreshPurchases().

		boolean adsFreePrev = adsFreeState.isAdsFree();

		// On an error code or a null list the stored flag is left unchanged, so a failed query
		// does not revoke ads-free.
		if (billingResult.getResponseCode() != BillingResponseCode.OK) {
			return;
		}
	
		if (purchases == null) {
			return;
		}

		//Reset first; set again below for each purchased ads-free subscription.
		adsFreeState.setAdsFree(false);
		adsFreeState.save(context);
		
		for (Purchase purchase : purchases) {
			boolean hasSubscription = false;
			ArrayList<String> skus = purchase.getSkus();
			for (String sku : skus) {
				// The |= makes a purchase count if any one of its SKUs is in adsFreeProductIds.
				hasSubscription |= StoreProductIds.adsFreeProductIds.contains(sku);
			}
			// Pending purchases are not in PURCHASED state, so they do not grant ads-free yet.
			if (hasSubscription &&
					purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
				adsFreeState.setAdsFree(true);
				adsFreeState.save(context);
				// Play refunds subscriptions that are not acknowledged within three days, so each
				// newly purchased one is acknowledged here.
				if (!purchase.isAcknowledged()) {
					AcknowledgePurchaseParams acknowledgePurchaseParams =
							AcknowledgePurchaseParams.newBuilder().
									setPurchaseToken(purchase.getPurchaseToken()).
									build();
					billingClient.acknowledgePurchase(acknowledgePurchaseParams, BillingManager::onAcknowledgeResult);
				}
			}
		}


		boolean adsFreeCurr = adsFreeState.isAdsFree();
		// adsFreePrev was read before the reset, so reset-then-set-true with the same outcome
		// causes no restart; for example, false before and a purchased subscription found now
		// gives true and triggers the restart.
		if (adsFreePrev != adsFreeCurr) {
			//Schedule a restart of MainActivity and exit the process.
			Intent intent = new Intent(context, MainActivity.class);
			int intentId = 123456;
			// FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code.
			int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
			PendingIntent pendingIntent = PendingIntent.getActivity(context, intentId, intent, flags);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The alarm fires about 100 ms later, after System.exit has ended the process, and
			// relaunches MainActivity so the new flag is read at a fresh start.
			long triggerAtMillis = System.currentTimeMillis() + 100;
			alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
			System.exit(0);
		}
	}

	static private void onAcknowledgeResult(BillingResult billingResult) {
	}

	public void startPurchase(Activity activity) {
		// launchBillingFlow is true only if the client is ready, details are loaded and the flow
		// started with OK; otherwise the user gets a toast.
		if (launchBillingFlow(activity)) return;
		
		String message = "Service is not available now. Please try later.";
		int duration = Toast.LENGTH_LONG;
		Toast.makeText(context, message, duration).show();
	}

	public boolean launchBillingFlow(Activity activity) {
		if (!billingClient.isReady()) return false;
		// skuDetails stays null until SkuDetailsCallback receives a matching product.
		if (skuDetails == null) return false;
		
		BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
		BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
		if (billingResult.getResponseCode() != BillingResponseCode.OK) return false;
		
		return true;
	}

	public void querySubscriptionDetails() {
		ArrayList<String> skuList = new ArrayList<>();
		// Only this one product id is queried, the same id that SkuDetailsCallback matches.
		skuList.add("adsfree_subscription_3");
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(SkuType.SUBS);
		billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsCallback(this));
	}

	public void ensureSkuDetailsLoaded() {
		if (skuDetails != null) return;
		
		querySubscriptionDetails();
	}
	
	public void refreshPurchases() {
		//The purchases found are handled by onPurchasesUpdated.
		if (billingClient.isReady()) {
			billingClient.queryPurchasesAsync(SkuType.SUBS, this::onPurchasesUpdated);
		} else {
			// When the client is not ready, a reconnect is started instead; on success,
			// onBillingSetupFinished calls refreshPurchases again.
			billingClient.startConnection(connectionListener);
		}
	}
	
	static private class SkuDetailsCallback implements SkuDetailsResponseListener {
		private final BillingManager mgr;

		public SkuDetailsCallback(BillingManager mgr) {
			this.mgr = mgr;
		}

		@Override
		public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> resultList) {
			if (billingResult.getResponseCode() != BillingResponseCode.OK) return;
			if (resultList == null) return;
			for (SkuDetails d : resultList) {
				// The match ignores case; if several entries match, the last one is kept.
				if (d.getSku().equalsIgnoreCase("adsfree_subscription_3")) {
					mgr.skuDetails = d;
				}
			}
		}
	}
	
	static private class BillingConnectionListener implements BillingClientStateListener {
		private final BillingManager mgr;
		private final BillingClient billingClient;

		public BillingConnectionListener(BillingManager mgr, BillingClient billingClient) {
			this.mgr = mgr;
			this.billingClient = billingClient;
		}

		@Override
		public void onBillingSetupFinished(BillingResult billingResult) {
			if (billingResult.getResponseCode() != BillingResponseCode.OK) {
				return;
			}
			if (!billingClient.isReady()) {
				return;
			}
			mgr.refreshPurchases();
			mgr.querySubscriptionDetails();
		}

		@Override
		public void onBillingServiceDisconnected() {
			// Reconnects at once on each disconnect, reusing this same listener.
			billingClient.startConnection(this);
		}
	}
}
