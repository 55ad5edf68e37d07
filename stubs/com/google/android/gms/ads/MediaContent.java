// Stand-in for the Google Mobile Ads SDK (not served); only the members this app calls.
package com.google.android.gms.ads;

/** Media of a native ad; the app only hands it from NativeAd to MediaView. */
public interface MediaContent {
}
