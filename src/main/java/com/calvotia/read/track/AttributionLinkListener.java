package com.calvotia.read.track;

/**
 * Facebook 延迟深度链接回调，持有归因管理器。
 */
public final class AttributionLinkListener implements com.facebook.applinks.b_2.a_2 {
    /**
     * Keeps the attribution report manager passed to the constructor.
     */
    public final AttributionReportManager manager;

    public AttributionLinkListener(final AttributionReportManager manager) {
        this.manager = manager;
    }
}
