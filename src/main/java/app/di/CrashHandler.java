/*
 * Handles uncaught exceptions: it builds a report from the throwable, writes it to the debug log
 * under "crash", and sends it as an issue event of type "crash_error".
 */
package app.di;

import app.track.event.IssueCheckLogEvent;
import app.util.LogUtils;
import com.calvotia.read.utils.ErrorReport;

/** Uncaught exception handler that logs and reports the crash. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String errorLog = ErrorReport.buildReport(e);
        LogUtils.logDebug("crash", errorLog);
        IssueCheckLogEvent event = new IssueCheckLogEvent();
        event.reportType = "crash_error";
        event.operationLog = errorLog;
        event.send();
    }
}
