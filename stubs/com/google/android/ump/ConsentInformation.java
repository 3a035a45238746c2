// Stand-in for Google UMP (com.google.android.ump.ConsentInformation): called members only.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /** 1 not required, 2 required, 3 obtained, 0 unknown. */
    int getConsentStatus();

    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
