/*
 * Uncaught-exception handler whose behaviour depends on mode. Mode 0 logs a built crash report and
 * tracks it as a crash_error issue event; any other mode rethrows the exception as a gRPC
 * StatusRuntimeException.
 */
package app.glue;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import logging.Logger2;
import app.track.IssueCheckLogEvent;

import com.calvotia.read.utils.ErrorReport;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final int mode;

    public CrashHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        switch (mode) {
            case 0:
                String report = ErrorReport.buildReport(ex);
                Logger2.debug("crash", report);

                IssueCheckLogEvent event = new IssueCheckLogEvent();
                event.reportType = "crash_error";
                event.operationLog = report;
                event.track();
                break;
            default:
                // fromThrowable uses a gRPC status found in the cause chain, or UNKNOWN otherwise;
                // only the description is replaced.
                Status status = Status.fromThrowable(ex);
                String desc = "Uncaught exception in the SynchronizationContext. Re-thrown.";
                Status status2 = status.withDescription(desc);
                throw new StatusRuntimeException(status2);
        }
    }
}
