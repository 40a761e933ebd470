package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ConsentInformation {

  int getConsentStatus();

  boolean isConsentFormAvailable();

  /**
   * All four arguments are non-null. The result reaches the caller through one of the listeners,
   * not a return value.
   */
  void requestConsentInfoUpdate(
          @RecentlyNonNull Activity activity,
          @RecentlyNonNull ConsentRequestParameters parameters,
          @RecentlyNonNull ConsentInfoUpdateSuccessListener successListener,
          @RecentlyNonNull ConsentInfoUpdateFailureListener failureListener);

  interface ConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(@RecentlyNonNull FormError consentInfoUpdateError);
  }
}
