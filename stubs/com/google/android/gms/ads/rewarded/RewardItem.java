// Stand-in for the Google Mobile Ads SDK (not served); only the members this app calls.
package com.google.android.gms.ads.rewarded;

/** The app reads nothing from the reward; it only hears that one was earned. */
public interface RewardItem {
}
