/*
 * Starts the reader's view setup and flow collectors, each in its own coroutine in viewerScope, so
 * the endless collect calls run side by side rather than the first blocking the rest; all of them
 * stop when that scope is cancelled.
 */
package com.calvotia.read.ui.reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ReaderContentFragment.initializeViewsCollectors(
    viewerScope: CoroutineScope
) {
    viewerScope.launch {
        initializeViewsPart1()
    }

    viewerScope.launch {
        initializeViewsPart2()
    }

    viewerScope.launch {
        initializeViewsPart3()
    }

    viewerScope.launch {
        initializeViewsPart4()
    }

    viewerScope.launch {
        collectPageFlow()
    }

    viewerScope.launch {
        collectNativeAdFlow()
    }

    viewerScope.launch {
        collectUnlockFlow()
    }

    viewerScope.launch {
        collectStoreFlow()
    }

    viewerScope.launch {
        collectStoreCountFlow()
    }

    viewerScope.launch {
        initializeViewsPart10()
    }

    viewerScope.launch {
        initializeViewsPart11()
    }

    viewerScope.launch {
        initializeViewsPart12()
    }
}
