/*
 * Gathers attribution sources for the manager, but only when kind is 0; any other kind returns at
 * once. run starts the install-referrer connection and the Facebook deferred-link fetch, which
 * both report back through listeners. It then blocks the calling thread for up to 30 seconds on
 * the clipboard helper's lock, records the clipboard link and counts that source as done.
 */
package com.calvotia.read.track;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.calvotia.common.BaseApp;
import com.calvotia.read.utils.ClipboardHelper;
import com.facebook.applinks.AppLinkData;

import logging.Logger2;

/**
 * Task 0 collects the attribution sources for the report: the Google install referrer, the
 * Facebook deferred link and the clipboard link, each counting the manager's latch down when it
 * is in (or failed).
 */
public final class AttributionReportTask implements Runnable {
    public final AttributionReportManager manager;
    public final int kind;

    public AttributionReportTask(AttributionReportManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        // Set before any source is started, so it is already true when the first
        // onConversionCounted call arrives.
        manager.taskStarted = true;
        Context context = BaseApp.getContext();
        readInstallReferrer(context);
        try {
            // If the fetch call itself throws, the catch counts the Facebook source down in its
            // place.
            AppLinkData.fetchDeferredAppLinkData(context, new AttributionLinkListener(manager));
        } catch (Exception e) {
            Logger2.debug("AttributionReportManager", "Facebook deferred link failed: " + e);
            manager.onConversionCounted();
        }
        // the clipboard link: ClipboardReader stores it and wakes waiters on the helper's lock
        ClipboardHelper clipboard = ClipboardHelper.getInstance();
        synchronized (clipboard.lock) {
            // The wait is bounded by an absolute deadline. If wait returns after 10000 ms without
            // checked being set, remaining drops to about 20000 and the next wait is only that
            // long, so the total stays within 30 seconds.
            long deadline = System.currentTimeMillis() + 30000L;
            long remaining = 30000L;
            while (!clipboard.checked && remaining > 0) {
                try {
                    clipboard.lock.wait(remaining);
                } catch (InterruptedException ignored) {
                    // An interrupt ends the wait early, and the code below still runs with
                    // whatever clipboardText holds.
                    break;
                }
                remaining = deadline - System.currentTimeMillis();
            }
        }
        // Only non-empty text replaces clipboardLink, so an empty read keeps the manager's earlier
        // value; clipboardText must not be null here.
        if (!clipboard.clipboardText.isEmpty()) manager.clipboardLink = clipboard.clipboardText;
        Logger2.debug("AttributionReportManager", "clipboard link: " + manager.clipboardLink);
        // Reached whether the clipboard was checked or the 30-second wait ran out.
        manager.onConversionCounted();
    }

    private void readInstallReferrer(Context context) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        try {
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Any failure leaves installReferrer unset; the connection is closed either way.
                    try {
                        // Only an OK response reads the referrer; other codes leave
                        // installReferrer as it was.
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            manager.installReferrer = client.getInstallReferrer().getInstallReferrer();
                        }
                    } catch (Exception ignore) {
                    }
                    try {
                        client.endConnection();
                    } catch (Exception e) {
                        Logger2.debug("AttributionReportManager", "关闭Google install referrer连接失败: " + e);
                    }
                    Logger2.debug("AttributionReportManager", "结束Google install referrer: " + manager.installReferrer);
                    // Reached for every response code, so a refused or unavailable referrer
                    // service still completes this source.
                    manager.onConversionCounted();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            Logger2.debug("AttributionReportManager", "Google install referrer failed: " + e);
            // A throw from startConnection is counted here, so the referrer source is not left
            // open.
            manager.onConversionCounted();
        }
    }
}
