/*
 * Consent form dismiss listener whose callback ignores the error and does nothing.
 */
package com.calvotia.read.utils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
