/*
 * Singleton around the UMP consent information from UserMessagingPlatform. requestConsent asks for
 * a consent info update. On success it loads and shows the consent form if one is required, then
 * calls hasUserConsent once the form is dismissed. On an update failure or a thrown exception, it
 * logs the problem and also calls hasUserConsent. Callers therefore continue through
 * hasUserConsent whatever the outcome; onConsentResult is not called here.
 */
package com.calvotia.read.utils;

import android.app.Activity;

import app.util.LogUtils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.calvotia.read.App;

public class ConsentManager {

    public static volatile ConsentManager instance;

    public final ConsentInformation consentInformation;

    private ConsentManager() {
        // App.instance must already be set when getInstance first runs, because the consent
        // information is obtained from it.
        consentInformation = UserMessagingPlatform.getConsentInformation(App.instance);
    }

    /**
     * Double-checked locking on the volatile field gives one shared instance.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }


    /**
     * Start the flow of requesting GDPR data.
     * <p>
     * Call this manager to request GDPR data at the right place.
     */
    public final void requestConsent(
            Activity context,
            ConsentCallback callBack
    ) {
        LogUtils.logDebugTagged("GDPR", "InitGDPR start.");
        try {
            // Default request parameters with no extra settings.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

            consentInformation.requestConsentInfoUpdate(
                    context,
                    params,
                    (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {

                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                context,
                                (ConsentForm.OnConsentFormDismissedListener) loadAndShowError -> {
                                    // A load or show error is only logged; the flow still goes on
                                    // to hasUserConsent.
                                    if (loadAndShowError != null) {
                                        String errTxt = loadAndShowError.getErrorCode() + ":" + loadAndShowError.getMessage();
                                        LogUtils.logDebugTagged("GDPR", "LoadAndShowError" + errTxt);
                                        // Consent gathering failed.

                                    }

                                    // Consent has been gathered.
                                    callBack.hasUserConsent();
                                }
                        );
                    }, formError -> {
                        String errTxt = formError.getErrorCode() + ":" + formError.getMessage();
                        // An update failure is handled like completion, so the caller still
                        // proceeds.
                        callBack.hasUserConsent();
                        LogUtils.logDebugTagged("GDPR", "FormError" + errTxt);

                    });
        } catch (Exception e) {
            // Any exception while starting the request also ends in hasUserConsent.
            LogUtils.logDebugTagged("GDPR", "InitGDPR error." + e.getMessage());
            callBack.hasUserConsent();
        }
    }

}
