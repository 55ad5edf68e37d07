/*
 * Shared Runnable that picks its work by taskId: 0 reads the Google Play install referrer into
 * AttributionReportManager and closes the client, 1 fires a pending ad callback once, 10 advances
 * an auto-scrolling view and reposts itself, and any other id refreshes a subscription countdown
 * view. Each branch casts target to its own type, so the id and target must match.
 */
package com.calvotia.read.track;

import android.database.Cursor;
import android.os.Handler;

import logging.Logger2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.calvotia.read.ui.ad.AdViewState;
import com.calvotia.read.ui.widget.AutoScrollView;
import com.calvotia.read.ui.widget.SubscriptionCountDownView;


public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object o, int taskId) {
        this.taskId = taskId;
        target = o;
    }

    /** 列不存在时返回 -1 */
    private static int contextColumnIndex(Cursor cursor, String column) {
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column; that is
            // turned into -1.
            return cursor.getColumnIndexOrThrow(column);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                androidx.work.impl.model.e_2 t = (androidx.work.impl.model.e_2) target;
                try {
                    // Reads the referrer from the client in t.b and stores it on the manager in
                    // t.c. Any failure leaves installReferrer unchanged.
                    ReferrerDetails response = ((InstallReferrerClient) t.b).getInstallReferrer();
                    ((AttributionReportManager) t.c).installReferrer = response.getInstallReferrer();
                    response.getReferrerClickTimestampSeconds();
                    response.getInstallBeginTimestampSeconds();
                    response.getGooglePlayInstantParam();
                } catch (Exception ignore) {
                }

                // Closed after the read whether the read succeeded or failed.
                InstallReferrerClient client = (InstallReferrerClient) t.b;
                try {
                    client.endConnection();
                } catch (IllegalArgumentException e) {
                    Logger2.debug("AttributionReportManager", "Google install referrer连接已释放: " + e.getMessage());
                } catch (Exception e) {
                    Logger2.debug("AttributionReportManager", "关闭Google install referrer连接失败: " + e);
                }
                // Prints the current installReferrer, which is unchanged if the read failed.
                Logger2.debug("AttributionReportManager", "结束Google install referrer: " + ((AttributionReportManager) t.c).installReferrer);
                break;

            case 1:
                AdViewState state = (AdViewState) this.target;
                boolean ready = state.ready;
                boolean shown = state.shown;

                // Flipping ready and shown before running the callback makes a repeat run a no-op,
                // so the callback fires at most once per ready state.
                if (ready && !shown) {
                    state.ready = false;
                    state.shown = true;
                    ((Handler) state.handlerHolder.a).removeCallbacks(state.timeoutTask);
                    state.callback.run();
                }
                break;

            case 10:
                AutoScrollView autoScrollView = (AutoScrollView) target;
                if (autoScrollView.autoScrolling) {
                    // 3 px every 30 ms is about 100 px per second; the loop ends once
                    // autoScrolling turns false, because nothing is reposted.
                    autoScrollView.scrollBy(0, 3);
                    autoScrollView.scrollHandler.postDelayed(autoScrollView.scrollRunnable, 30L);
                }
                break;

            default:
                // Every taskId other than 0, 1 and 10 lands here, so target must be a
                // SubscriptionCountDownView or the cast throws.
                SubscriptionCountDownView subscriptionCountDownView = (SubscriptionCountDownView) target;
                int hours = SubscriptionCountDownView.INITIAL_STATE;
                subscriptionCountDownView.updateCountdown();
                break;
        }
    }
}
