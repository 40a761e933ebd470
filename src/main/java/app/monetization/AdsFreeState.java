/*
 * Holds one ads-free flag behind a lock and persists it in the default shared preferences under
 * "ads_free". Callers load it from a Context, read it through any of several getters that all
 * derive from the same flag, change it with setAdsFree, and then call save to write it back.
 */
package app.monetization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class AdsFreeState {
	private final Object lock = new Object();
	private boolean adsFree = false;

	public AdsFreeState() {
		setAdsFree(false);
	}

	public void load(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as false, so a fresh install starts with ads shown.
		boolean state = sp.getBoolean("ads_free", false);
		setAdsFree(state);
	}

	public boolean isAdsFree() {
		synchronized (lock) {
			return adsFree;
		}
	}

	public boolean isAdsVisible() {
		return !isAdsFree();
	}

	public boolean isAdsFreeSubscribed() {
		return isAdsFree();
	}
	
	public boolean isAdsFreePurchased() {
		return isAdsFree();
	}
	
	public boolean shouldShowAds() {
		return !isAdsFree();
	}
	
	public void setAdsFree(boolean adsFree) {
		synchronized (lock) {
			this.adsFree = adsFree;
		}
	}

	@SuppressLint("ApplySharedPref")
	public void save(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("ads_free", adsFree);
		// commit writes synchronously, unlike apply, so the value is on disk before callers such
		// as BillingManager exit the process; the SuppressLint above silences the lint warning
		// about this.
		editor.commit();
	}
}
