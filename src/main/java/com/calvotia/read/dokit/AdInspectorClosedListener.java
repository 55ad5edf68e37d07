/*
 * Logs the error passed in when the ad inspector closes. Because it uses string concatenation, a
 * null error is logged as "null".
 */
package com.calvotia.read.dokit;

import logging.Logger2;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    @Override // com.google.android.gms.ads.OnAdInspectorClosedListener
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        Logger2.log("onAdInspectorClosed; " + adInspectorError);
    }
}
