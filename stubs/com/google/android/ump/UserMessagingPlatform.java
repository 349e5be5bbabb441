// Stand-in for the User Messaging Platform SDK (not served here): entry point. No network: an info update
// succeeds on the main looper (consent REQUIRED under the EEA debug geography 1, NOT_REQUIRED otherwise,
// a form available); a loaded form, when shown, is dismissed at once and the consent becomes OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final PlainConsentInformation consentInformation = new PlainConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        // onFailure is never called here, unlike the UMP SDK, which can report a failed form load.
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentFormLoadSuccess(new PlainConsentForm()));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final class PlainConsentInformation implements ConsentInformation {
        private int consentStatus = ConsentStatus.UNKNOWN;
        private boolean formAvailable;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            ConsentDebugSettings debug = params.getConsentDebugSettings();
            final boolean eea = debug != null && debug.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            // No server is asked and onFailure is never called here, unlike the UMP SDK, which can
            // report a failed update; with no debug settings the status becomes NOT_REQUIRED.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (consentStatus != ConsentStatus.OBTAINED) {
                    consentStatus = eea ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
                }
                formAvailable = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return formAvailable;
        }
    }

    private static final class PlainConsentForm implements ConsentForm {
        @Override
        public void show(Activity activity, final OnConsentFormDismissedListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
                }
                listener.onConsentFormDismissed(null);
            });
        }
    }
}
