/*
 * Zero-argument callback that passes the captured episode to the feed activity's
 * maybeShowStoreSheet each time it is invoked, then returns Unit.
 */
package com.calvotia.read.ui.drama;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedPackUnlockAction implements Function0 {
    public final ShortDramaFeedActivity activity;
    public final ShortDramaFeedItem episode;

    public FeedPackUnlockAction(ShortDramaFeedActivity activity, ShortDramaFeedItem episode) {
        this.activity = activity;
        this.episode = episode;
    }

    @Override
    public Object invoke() {
        ShortDramaFeedActivity.maybeShowStoreSheet(activity, episode);
        return Unit.INSTANCE;
    }
}
