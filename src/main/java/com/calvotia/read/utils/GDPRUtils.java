/*
 * Wraps the User Messaging Platform consent SDK in static helpers that reduce each outcome to a
 * boolean. Two checks read the cached consent information synchronously, initGDPR refreshes it,
 * and the remaining methods load or show forms, reporting through one of three single-method
 * listeners. A null listener makes any of these calls fire-and-forget.
 */
package com.calvotia.read.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class GDPRUtils {

    /**
     * True when the consent status is NOT_REQUIRED, and also when the SDK throws.
     */
    public static boolean isNotRequired(Context context) {
        try {
            return UserMessagingPlatform.getConsentInformation(context).
                    getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true when the privacy options status is REQUIRED, and also when reading it throws.
     */
    public static boolean isCanLoadAds(Context context) {
        try {
            return UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus()
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Uses default request parameters; the listener receives true on success and false on a form
     * error, but an exception thrown here is swallowed with no callback.
     */
    public static void initGDPR(Activity activity, OnInitListener listener) {
        try {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                    () -> {
                        if (listener != null) {
                            listener.onInitResult(true);
                        }
                    }, formError -> {
                        if (listener != null) {
                            listener.onInitResult(false);
                        }

                    });
        } catch (Exception ignored) {

        }
    }

    public static void loadAndShowAds(Activity activity, OnRequestListener listener) {
        try {
            // A null formError covers both a form shown and dismissed and no form being needed, so
            // both report success.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                if (listener != null) {
                    if (formError == null) {
                        listener.onRequestResult(true);
                    } else {
                        listener.onRequestResult(false);
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    /**
     * Not wrapped in try, so SDK exceptions reach the caller; the loaded form is discarded and
     * only success is reported.
     */
    public static void loadConsentForm(Context context, OnRequestListener listener) {
        UserMessagingPlatform.loadConsentForm(context, consentForm -> {
            if (listener != null) {
                listener.onRequestResult(true);
            }
        }, formError -> {
            if (listener != null) {
                listener.onRequestResult(false);
            }
        });
    }

    public static void showConsentForm(Activity activity, OnShowListener listener) {
        // Shows the privacy options form; exceptions propagate as in loadConsentForm.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            if (listener != null) {
                if (formError == null) {
                    listener.onShowResult(true);
                } else {
                    listener.onShowResult(false);
                }
            }
        });
    }

    public interface OnShowListener {
        void onShowResult(boolean isSuccess);
    }

    public interface OnInitListener {
        void onInitResult(boolean isSuccess);
    }

    public interface OnRequestListener {
        void onRequestResult(boolean isSuccess);
    }
}
