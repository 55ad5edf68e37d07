/*
 * Facebook deferred-link callback that writes the fetched target Uri into the
 * AttributionReportManager it holds and then tells that manager the source has finished.
 */
package com.calvotia.read.track;

import com.facebook.applinks.AppLinkData;

import logging.Logger2;

/**
 * Facebook 延迟深度链接回调，持有归因管理器。
 */
public final class AttributionLinkListener implements AppLinkData.CompletionHandler {
    public final AttributionReportManager manager;

    public AttributionLinkListener(final AttributionReportManager manager) {
        this.manager = manager;
    }

    /** Keeps the install's deferred link for the report and counts that source down. */
    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // A null result or a result without a target Uri leaves any earlier deferredLink as it
        // was.
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            manager.deferredLink = appLinkData.getTargetUri().toString();
        }
        Logger2.debug("AttributionReportManager", "Facebook deferred link: " + manager.deferredLink);
        // Runs on every fetch, including an empty one, so the manager's count advances even when
        // no link arrives.
        manager.onConversionCounted();
    }
}
