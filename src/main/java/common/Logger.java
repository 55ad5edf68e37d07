package common;

import app.util.LogUtils;

/** The other-version reader's log calls, on the app's log. */
public final class Logger {
    private Logger() {
    }

    public static void info(String msg) {
        LogUtils.logDebugTagged("Reader3Activity", msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.logDebugTagged(tag, msg);
    }
}
