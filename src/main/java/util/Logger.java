package util;

import android.util.Log;

/** Debug log lines. */
public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
