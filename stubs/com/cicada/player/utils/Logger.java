// Stand-in for the Aliyun player SDK's logger (com.cicada, not served); only the members this app calls.
package com.cicada.player.utils;

import android.content.Context;

/** The stand-in player writes no native log, so every setting is only taken. */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public enum LogLevel { AF_LOG_LEVEL_NONE }

    public enum LogOption { FRAME_LEVEL_LOGGING_ENABLED }

    public interface OnLogCallback {
        void onLog(LogLevel level, String message);
    }

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel level) {
    }

    public void enableConsoleLog(boolean enable) {
    }

    public void setLogOption(LogOption option, int value) {
    }

    public void setLogCallback(OnLogCallback callback) {
    }
}
