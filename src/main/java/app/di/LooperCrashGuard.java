package app.di;

import android.os.Looper;

import app.track.event.IssueCheckLogEvent;
import app.util.LogUtils;
import com.calvotia.read.utils.ErrorReport;
import com.calvotia.common.BaseApp;

/** Runs the main looper and reports any crash that escapes it. */
public final class LooperCrashGuard implements Runnable {

    @Override
    public void run() {
        try {
            // Every Throwable is caught here, including Errors.
            Looper.loop();
        } catch (Throwable e) {
            // Post itself again so the looper keeps running
            BaseApp.getHandler().post(this);
            String errorLog = ErrorReport.buildReport(e);
            LogUtils.logDebug("crash", errorLog);
            IssueCheckLogEvent event = new IssueCheckLogEvent();
            event.reportType = "crash_error";
            event.operationLog = errorLog;
            event.send();
        }
    }
}
