/*
 * Declares two callbacks: one without arguments, and one given a canRequestAds flag.
 */
package com.calvotia.read.utils;

public interface BookstoreHost {
    void hasUserConsent();
    void onConsentResult(boolean canRequestAds);
}
