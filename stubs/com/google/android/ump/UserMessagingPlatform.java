// Stand-in for Google UMP (com.google.android.ump.UserMessagingPlatform): called members only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    /** The app's consent information; tests set its status and an update error. */
    public static final Consent consent = new Consent();
    /** The error the privacy options form is dismissed with; null for none. */
    public static FormError privacyOptionsError;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consent;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Calls back at once and shows nothing; UMP calls back only once its privacy options form
        // is dismissed.
        listener.onConsentFormDismissed(privacyOptionsError);
    }

    /** No consent form exists here, so the form counts as dismissed at once, without error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static class Consent implements ConsentInformation {
        public int consentStatus;
        /** When set, the update fails with it. */
        public FormError updateError;

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        /** Ads may be requested once consent is obtained or not required. */
        @Override
        public boolean canRequestAds() {
            return consentStatus == 1 || consentStatus == 3;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Calls back synchronously and leaves consentStatus unchanged; UMP updates the status
            // before reporting success.
            if (updateError != null) {
                onFailure.onConsentInfoUpdateFailure(updateError);
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        }
    }
}
