// Stand-in for the consent library (Google User Messaging Platform), which the registry does not
// serve; the code imports its types from app.consent, beside ConsentInformation and FormError.
// ConsentSdk replaces UserMessagingPlatform. It answers as for a user whose region needs no
// consent: the status is 0 (unknown) until an update, then 1 (not required), and no form is offered.
package app.consent;

import android.app.Activity;
import android.content.Context;

public class ConsentSdk {
	/** Each call makes a new one; the app asks once, when it starts. */
	public static ConsentInformation getConsentInformation(Context context) {
		return new NoConsentRequired();
	}

	public static void loadForm(Context context, LoadCallback successListener, LoadFailureCallback failureListener) {
		// Always reports failure and never calls successListener, where the library would fetch a
		// form.
		failureListener.onConsentFormLoadFailure(new FormError(3, "No consent form is available."));
	}

	public interface LoadCallback {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface LoadFailureCallback {
		void onConsentFormLoadFailure(FormError formError);
	}

	private static class NoConsentRequired implements ConsentInformation {
		private int consentStatus = 0;

		@Override
		public int getConsentStatus() {
			return consentStatus;
		}

		@Override
		public boolean isConsentFormAvailable() {
			return false;
		}

		@Override
		public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
				ConsentInfoUpdateSuccessListener successListener, ConsentInfoUpdateFailureListener failureListener) {
			// Answers at once, with no network request, and never calls failureListener.
			consentStatus = 1;
			successListener.onConsentInfoUpdateSuccess();
		}
	}
}
