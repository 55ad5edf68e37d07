// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.private_service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** No premium licence here: every premium feature is reported as not granted. */
public class PrivateService {
    private static OnPremiumLicenseVerifyCallback callback;

    public enum PremiumBizType { PreRenderOption, MediaLoader, PremiumAbrStrategy, H265Adaptive, DashSupport, EXTSubtitle, H266Support }

    public interface OnPremiumLicenseVerifyCallback {
        void onPremiumLicenseVerifyCallback(PremiumBizType bizType, boolean enabled, String message);
    }

    public static void setOnPremiumLicenseVerifyCallback(OnPremiumLicenseVerifyCallback c) {
        callback = c;
    }

    public static void preInitService(Context context) {
        OnPremiumLicenseVerifyCallback c = callback;
        if (c == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PremiumBizType type : PremiumBizType.values()) c.onPremiumLicenseVerifyCallback(type, false, "no premium licence");
        });
    }
}
