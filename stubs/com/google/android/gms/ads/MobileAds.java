// Stand-in for the Google Mobile Ads SDK (not served); only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    /** Switch for tests: false makes every ad load end in no-fill. */
    public static volatile boolean fill = true;
    private static InitializationStatus status;

    public static void initialize(Context context) {
        status = new InitializationStatus() {
            @Override
            public Map<String, Object> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
    }

    /** Null until initialize has run. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    /** No inspector here: the listener hears at once that it was closed. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(null));
    }

    /** For the stand-in ad classes: answers a load on the main looper, the ad when fill is on, else no-fill. */
    public static void answer(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) loaded.run();
            else failed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        });
    }
}
