/*
 * Callback interface through which a consent flow reports its outcome.
 */
package com.calvotia.read.utils;

public interface ConsentCallback {
    void onConsentResult(boolean usePersonalized);

    void hasUserConsent();
}
