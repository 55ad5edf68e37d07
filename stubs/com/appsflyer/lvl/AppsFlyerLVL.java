// Stand-in for AppsFlyer's optional licence-verification module (not served; the served SDK calls it): only the members
// the SDK calls. There is no store licence service here, so every check fails and the licence check stays in force.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    /** Answers the SDK's licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence service"));
    }
}
