/*
 * Uses a consent SDK's ConsentInformation to decide whether a consent form must be shown before
 * ads, and loads and shows that form. checkConsent is the entry point: it starts
 * requestConsentInfoUpdate, whose success callback loads the form while status is 2. The form's
 * dismissal callback loads it again while status stays 2. Errors from the update or the load are
 * shown as long toasts.
 */
package app.monetization;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.consent.ConsentForm;
import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;
import app.consent.ConsentSdk;
import app.consent.FormError;
import app.ui.BaseActivity;

public class ConsentManager {
	private final ConsentInformation consentInformation;
	
	public ConsentManager(Context context) {
		consentInformation = ConsentSdk.getConsentInformation(context);
	}

	private void showConsentFormIfRequired(Activity activity) {
		if (isConsentFormNotRequired()) return;
		
		loadConsentForm(activity);
	}

	private static void showConsentError(BaseActivity activity, FormError formError) {
		String message = formError.getMessage();
		int duration = Toast.LENGTH_LONG;
		Toast.makeText(activity, message, duration).show();
	}

	private static void showFormError(Activity activity, FormError formError) {
		String message = formError.getMessage();
		int duration = Toast.LENGTH_LONG;
		Toast.makeText(activity, message, duration).show();
	}

	/**
	 * Any status other than 1, including 2 and any unknown value, counts as true.
	 */
	public boolean isInEurope() {
		//Status 1: consent not required
		return consentInformation.getConsentStatus() != 1;
	}

	/**
	 * Returns true when the caller can go ahead now: no ads are shown, or the status is not 2.
	 * Otherwise it starts an async update and returns false, and the form is shown later if
	 * consent is still required.
	 */
	public boolean checkConsent(Activity activity, boolean adsEnabled) {
		if (!adsEnabled) return true;
		// Every status except 2 lets the caller continue at once without a consent request.
		if (isConsentFormNotRequired()) return true;

		initConsent(activity);
		return false;
	}
	
	public void initConsent(Activity activity) {
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
		// The callbacks run after the update finishes, so the status read in
		// showConsentFormIfRequired is the refreshed one.
		consentInformation.requestConsentInfoUpdate(
				activity,
				params,
				() -> showConsentFormIfRequired(activity),
				formError -> showFormError(activity, formError));
	}

	public boolean isConsentFormNotRequired() {
		//Status 2: consent required
		return consentInformation.getConsentStatus() != 2;
	}

	public void loadConsentForm(Activity activity) {
		// If no form is available, nothing is shown and no error is reported.
		if (!consentInformation.isConsentFormAvailable()) return;
		
		ConsentSdk.loadForm(
				activity,
				new ConsentFormLoadListener(this, activity),
				formError -> showFormError(activity, formError));
	}

	static private class ConsentFormLoadListener implements ConsentSdk.LoadCallback {
		private final ConsentManager consentManager;
		private final Activity activity;

		public ConsentFormLoadListener(ConsentManager consentManager, Activity activity) {
			this.consentManager = consentManager;
			this.activity = activity;
		}

		/**
		 * Runs when the shown form is dismissed; while status remains 2, it reloads and shows the
		 * form again, so the user cannot get past it without a status change.
		 */
		private void reloadIfStillRequired(FormError formError) {
			//Status 2: consent required
			if (consentManager.consentInformation.getConsentStatus() == 2) {
				//retry
				consentManager.loadConsentForm(activity);
			}
		}

		@Override
		public void onConsentFormLoadSuccess(ConsentForm consentForm) {
			consentForm.show(activity, this::reloadIfStillRequired);
		}
	}
}
