/*
 * Records when a timed event started by storing a timer built from startTime in the SDK's
 * mTrackTimer map, keyed by the event name. A name that is null or fails the validation pattern
 * only produces a warning, and storing is still attempted. Storing again under the same name
 * replaces the earlier timer. Any exception is printed rather than thrown.
 */
package cn.thinkingdata.analytics;

import cn.thinkingdata.core.utils.TDLog;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TimeEventTask implements Runnable {
    public final String eventName;
    public final long startTime;
    public final ThinkingAnalyticsSDK sdk;

    public TimeEventTask(ThinkingAnalyticsSDK sdk, String eventName, long startTime) {
        this.sdk = sdk;
        this.eventName = eventName;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        try {
            String name = this.eventName;
            Pattern pattern = cn.thinkingdata.analytics.utils.l_2.a;
            if (name == null || !cn.thinkingdata.analytics.utils.l_2.a.matcher(name).matches()) {
                TDLog.w("ThinkingAnalyticsSDK", "timeEvent event name[" + this.eventName + "] is not valid");
            }
            Map<String, cn.thinkingdata.analytics.data.i_2> trackTimer = this.sdk.mTrackTimer;
            TimeUnit timeUnit = TimeUnit.SECONDS;
            trackTimer.put(this.eventName, new cn.thinkingdata.analytics.data.i_2(this.startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
