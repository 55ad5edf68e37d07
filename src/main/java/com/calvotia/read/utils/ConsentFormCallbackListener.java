/*
 * Handles a consent form's dismissal: logs it, tells AppLovin whether consent was obtained,
 * reports the canRequestAds flag, then notifies the ConsentCallback.
 */
package com.calvotia.read.utils;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormCallbackListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper consentHelper;
    public final boolean consented;
    public final Activity activity;
    public final ConsentCallback callback;

    public ConsentFormCallbackListener(ConsentHelper consentHelper, boolean consented, Activity activity, ConsentCallback callback) {
        this.consentHelper = consentHelper;
        this.consented = consented;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentHelper consentHelper = this.consentHelper;
        boolean consent = this.consented;
        consentHelper.logFormDismissed(consent, formError);
        ConsentInformation consentInformation = consentHelper.getConsentInformation();
        int consentStatus = consentInformation.getConsentStatus();
        // Status 3 is the UMP library's ConsentStatus.OBTAINED; any other status, such as REQUIRED
        // or NOT_REQUIRED, sends false to AppLovin.
        AppLovinPrivacySettings.setHasUserConsent(consentStatus == 3, this.activity);
        boolean canRequestAds = consentInformation.canRequestAds();
        consentHelper.reportConsentState("UMP授权完成", canRequestAds);
        ConsentCallback callback = this.callback;
        ConsentHelper.logRequestBlocked(canRequestAds);
        // The status is read again here; hasUserConsent fires only when consent was obtained and
        // always before onConsentResult, which runs on every dismissal, with or without a form
        // error.
        if (consentInformation.getConsentStatus() == 3) {
            callback.hasUserConsent();
        }
        callback.onConsentResult(canRequestAds);
    }
}
