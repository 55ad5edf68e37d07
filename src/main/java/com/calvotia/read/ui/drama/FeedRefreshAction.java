/*
 * Zero-argument callback that calls the captured activity's prefetchAdjacentEpisodes each time it
 * is invoked, then returns Unit.
 */
package com.calvotia.read.ui.drama;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedRefreshAction implements Function0 {
    public final ShortDramaFeedActivity activity;

    public FeedRefreshAction(ShortDramaFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ShortDramaFeedActivity.Companion companion = ShortDramaFeedActivity.Companion;
        activity.prefetchAdjacentEpisodes();
        return Unit.INSTANCE;
    }
}
