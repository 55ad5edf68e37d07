package com.calvotia.read.ui.drama;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback given the failure reason (null on success) when an entry's preload submission ends; it
 * keeps the preloader, entry and submission number.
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

    public final Object invoke(Object reason) {
        // The cast accepts a String or null; any other argument type throws ClassCastException.
        String code = (String) reason;
        // Loader results arrive on the main thread, where the preloader's state lives.
        this.preloader.finish(this.source, this.pageIndex, code);
        return Unit.INSTANCE;
    }
}
