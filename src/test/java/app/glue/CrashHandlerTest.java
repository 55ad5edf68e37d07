/*
 * Registers a tracker that keeps only c_issue_check_log events, passes a CrashHandler an exception
 * that wraps a cause, and checks the single report it records. The assertions require the log to
 * describe the inner cause instead of the wrapper, and to name the test method itself as the top
 * frame.
 */
package app.glue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvotia.track.TrackManager;
import com.calvotia.track.Tracker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An uncaught exception reaches the issue log as a compact crash report. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsReportedAsCrashError() throws Exception {
        List<JSONObject> issues = new ArrayList<>();
        TrackManager.getInstance().addTracker(new Tracker() {
            @Override public void login() {}
            @Override public void logout() {}
            @Override public void setupSuperProperties() {}
            @Override public void page(String pageName, JSONObject properties) {}
            @Override public void calibrateTime(long timestamp) {}
            @Override
            public void track(String event, JSONObject properties) {
                if ("c_issue_check_log".equals(event)) {
                    issues.add(properties);
                }
            }
        });

        new CrashHandler(0).uncaughtException(Thread.currentThread(),
                new RuntimeException("outer", new IllegalStateException("boom")));

        // Exactly one recorded issue shows that the crash produced a single issue event.
        assertEquals(1, issues.size());
        assertEquals("crash_error", issues.get(0).getString("report_type"));
        String log = issues.get(0).getString("operation_log");
        // The cause's simple class name and message appear, each set off by pipes, rather than
        // those of the outer RuntimeException.
        assertTrue(log, log.contains("|e=IllegalStateException|m=boom|"));
        // The top frame is written as the simple class name, a dot and the method name, followed
        // by a colon.
        assertTrue(log, log.contains("|top=CrashHandlerTest.uncaughtExceptionIsReportedAsCrashError:"));
    }
}
