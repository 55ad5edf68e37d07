/*
 * On a consent form's dismissal, logs the consented flag with any form error, then reads whether
 * ads can be requested and passes that to ConsentHelper.logRequestBlocked; no callback or AppLovin
 * setting is touched.
 */
package com.calvotia.read.utils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentSaveDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper consentHelper;
    public final boolean consented;

    public ConsentSaveDismissListener(ConsentHelper consentHelper, boolean consented) {
        this.consentHelper = consentHelper;
        this.consented = consented;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean consent = this.consented;
        ConsentHelper consentHelper = this.consentHelper;
        consentHelper.logFormDismissed(consent, formError);
        boolean canRequestAds = consentHelper.getConsentInformation().canRequestAds();
        ConsentHelper.logRequestBlocked(canRequestAds);
    }
}
