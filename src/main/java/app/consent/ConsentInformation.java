/*
 * Declares the contract for reading consent status and form availability, and for requesting an
 * info update whose result comes back through separate success and failure listener types, the
 * failure one receiving a FormError.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ConsentInformation {

  int getConsentStatus();

  boolean isConsentFormAvailable();

  void requestConsentInfoUpdate(
          @NonNull Activity activity,
          @NonNull ConsentRequestParameters parameters,
          @NonNull ConsentInfoUpdateSuccessListener successListener,
          @NonNull ConsentInfoUpdateFailureListener failureListener);

  interface ConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(@NonNull FormError consentInfoUpdateError);
  }
}
