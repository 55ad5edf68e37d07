// Stand-in for the Google Mobile Ads SDK (not served); only the members this app calls.
package com.google.android.gms.ads;

/** Nothing is paid here; the app only clears this listener. */
public interface OnPaidEventListener {
}
