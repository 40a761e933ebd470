// Stand-in for the consent library (Google User Messaging Platform), which the registry does not
// serve; the code imports its types from app.consent, beside ConsentInformation and FormError.
package app.consent;

import android.app.Activity;

/** A loaded consent form; the stand-in never loads one. */
public interface ConsentForm {
	void show(Activity activity, OnConsentFormDismissedListener dismissedListener);

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
