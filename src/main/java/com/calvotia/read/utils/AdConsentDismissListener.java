/*
 * Handles the dismissal of a consent form by reading, from the ConsentHelper's ConsentInformation,
 * whether ads can be requested and passing that flag to ConsentHelper.logRequestBlocked.
 */
package com.calvotia.read.utils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class AdConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper consentHelper;

    public AdConsentDismissListener(ConsentHelper consentHelper) {
        this.consentHelper = consentHelper;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean canRequestAds = consentHelper.getConsentInformation().canRequestAds();
        ConsentHelper.logRequestBlocked(canRequestAds);
    }
}
