/*
 * Every public method ends in XLog.d, i, w or e, either directly or through one of those four. The
 * tagged overloads call XLog.tag(tag), which applies that tag to one call only, so the configured
 * tag stays in place for the untagged forms.
 */
package logging;

import com.elvishew.xlog.XLog;

/**
 * The app's log calls. Everything goes through XLog, so it reaches the printers App sets up
 * (the file printer in the external cache's logs folder). The one-argument forms use the
 * configured tag.
 */
public final class Logger2 {

    /**
     * Only static methods, so the class is never instantiated.
     */
    private Logger2() {
    }

    public static void d(String msg) {
        XLog.d(msg);
    }

    public static void d(String tag, String msg) {
        XLog.tag(tag).d(msg);
    }

    public static void i(String msg) {
        XLog.i(msg);
    }

    public static void i(String tag, String msg) {
        XLog.tag(tag).i(msg);
    }

    public static void w(String msg) {
        XLog.w(msg);
    }

    public static void w(String tag, String msg) {
        XLog.tag(tag).w(msg);
    }

    public static void e(String msg) {
        XLog.e(msg);
    }

    public static void e(String tag, String msg) {
        XLog.tag(tag).e(msg);
    }

    /**
     * debug and logDebug are plain aliases of d and log nothing extra.
     */
    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    /**
     * log, logWithTag, info, infoWithTag and report all write at info level, with or without a
     * tag; report has no separate channel.
     */
    public static void log(String msg) {
        i(msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        i(tag, msg);
    }

    public static void report(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * warn and error are aliases of w and e in the same way.
     */
    public static void warn(String msg) {
        w(msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
