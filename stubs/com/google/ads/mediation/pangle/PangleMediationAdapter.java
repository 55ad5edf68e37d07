// Stand-in for the AdMob Pangle mediation adapter (not served); only the members this app calls.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
