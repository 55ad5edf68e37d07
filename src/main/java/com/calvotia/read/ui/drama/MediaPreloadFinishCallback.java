package com.calvotia.read.ui.drama;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback given the first-frame cache path when a page's preload finishes; it keeps the
 * preloader, entry and page index.
 */
public final class MediaPreloadFinishCallback implements Function1 {
    public final ShortDramaMediaPreloader preloader;
    public final PreloadEntry source;
    public final int pageIndex;

    public MediaPreloadFinishCallback(ShortDramaMediaPreloader preloader, PreloadEntry source, int pageIndex) {
        this.preloader = preloader;
        this.source = source;
        this.pageIndex = pageIndex;
    }

    public final Object invoke(Object firstFrameCachePath) {
        // The cast accepts a String or null; any other argument type throws ClassCastException.
        String path = (String) firstFrameCachePath;
        ShortDramaMediaPreloader preloader = this.preloader;
        // The finishing work is handed off with the preloader's scope, so invoke does not do it
        // itself and returns Unit at once.
        kotlinx.coroutines.I_2.C(preloader.scope, null, null, new ShortDramaMediaPreloader$finish$1(preloader, this.source, this.pageIndex, path, null), 3);
        return Unit.INSTANCE;
    }
}
