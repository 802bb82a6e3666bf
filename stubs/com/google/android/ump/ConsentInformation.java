// Stand-in for the User Messaging Platform SDK's com.google.android.ump.ConsentInformation.
package com.google.android.ump;

import android.app.Activity;

/**
 * Lacks the SDK's getConsentStatus, reset and isConsentFormAvailable methods.
 */
public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
