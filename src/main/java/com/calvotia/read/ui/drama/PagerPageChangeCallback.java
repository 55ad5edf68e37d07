/*
 * Page-change callback that keeps the feed controller in step with the pager. Each scroll-state
 * change is logged with the current episode and pager position, and a return to idle posts a
 * controller update. Each page selection refreshes the adapter's prefetch covers for the new
 * position and then posts an update.
 */
package com.calvotia.read.ui.drama;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DramaFeedController pager;

    public PagerPageChangeCallback(DramaFeedController controller) {
        super();
        this.pager = controller;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        DebugLog logger = DebugLog.INSTANCE;
        DramaFeedController controller = this.pager;
        ShortDramaFeedItem currentEpisode = controller.currentEpisode();
        // describeEpisode is skipped when no episode is current, so the log shows null.
        String describeEpisode = currentEpisode != null ? ShortDramaUtilsKt.describeEpisode(currentEpisode) : null;
        int currentItem = controller.getPager().getCurrentItem();
        StringBuilder sb = new StringBuilder("\u6eda\u52a8\u72b6\u6001\uff1a");
        sb.append(describeEpisode);
        sb.append(", state=");
        sb.append(state);
        sb.append(", position=");
        sb.append(currentItem);
        String logMessage = sb.toString();
        logger.getClass();
        DebugLog.logDebug(logMessage);
        // State 0 is ViewPager2.SCROLL_STATE_IDLE, so this path posts an update only once
        // scrolling has settled.
        if (state == 0) {
            controller.postUpdate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        DramaFeedController controller = this.pager;
        // Covers are updated before postUpdate, so they already follow the newly selected
        // position.
        controller.getAdapter().updatePrefetchCovers(position, controller.getEpisodes());
        controller.postUpdate();
    }
}
