/*
 * Process-wide static settings for the TikTok business SDK. They include flags held in
 * AtomicBoolean, so reads and writes are atomic across threads, a fixed version, host and log
 * level, and a session id drawn at class initialization. checkCallerInSdk scans the current
 * thread's stack for a frame whose class name starts with com.tiktok.
 */
package tiktok.sdk;

import androidx.work.impl.model.v_2;

import com.tiktok.TikTokBusinessSdk$LogLevel;
import com.tiktok.appevents.TTCrashHandler;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TikTokSdkConfig {
    public static final AtomicBoolean initialized;
    public static final String sdkVersion = "v1.2";
    public static final String analyticsHost = "analytics.us.tiktok.com";
    public static final TikTokBusinessSdk$LogLevel logLevel = TikTokBusinessSdk$LogLevel.INFO;
    public static final AtomicBoolean enabled;
    public static final String sessionId;

    static {
        new AtomicBoolean(false);
        initialized = new AtomicBoolean(false);
        new AtomicBoolean(false);
        enabled = new AtomicBoolean(false);
        new AtomicBoolean(false);
        // A new random UUID each time the class initializes, fixed for the life of the loaded
        // class.
        sessionId = UUID.randomUUID().toString();
    }

    public static void checkCallerInSdk() {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        // Drops the first three frames; with fewer than three, copyOfRange throws
        // IllegalArgumentException.
        stackTraces = Arrays.copyOfRange(stackTraces, 3, stackTraces.length);
        final v_2 logger = TTCrashHandler.a;

        if (stackTraces != null && stackTraces.length >= 1) {
            for (StackTraceElement caller : stackTraces) {
                if (caller != null && caller.getClassName().startsWith("com.tiktok")) {
                    return;
                }
            }
        }
    }
}
