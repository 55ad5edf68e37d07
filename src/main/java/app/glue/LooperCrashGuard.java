package app.glue;

import android.os.Looper;

import app.common.Logger2;
import app.core.AppContext;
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
            AppContext.mainHandler.post(this);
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
