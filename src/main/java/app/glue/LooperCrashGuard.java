/*
 * Runs the main looper inside a catch, so a thrown exception is reported and looping resumes.
 */
package app.glue;

import android.os.Looper;

import logging.Logger2;
import com.calvotia.common.BaseApp;
import app.track.IssueCheckLogEvent;

/**
 * Keeps the main looper running after an uncaught exception and reports the crash.
 */
public final class LooperCrashGuard implements Runnable {

    public LooperCrashGuard() {
    }

    @Override
    public final void run() {
        try {
            Looper.loop();
        } catch (Throwable ex) {
            // Posting itself back to the handler makes run() call Looper.loop again, so one caught
            // crash does not end message processing.
            BaseApp.getHandler().post(this);
            String report = com.calvotia.read.utils.ErrorReport.buildReport(ex);
            String tag = "crash";
            Logger2.debug(tag, report);
            IssueCheckLogEvent event = new IssueCheckLogEvent();
            event.reportType = "crash_error";
            event.operationLog = report;
            event.track();
        }
    }
}
