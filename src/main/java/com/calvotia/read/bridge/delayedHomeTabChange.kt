/*
 * Waits 200 ms, then posts a ChangeTabEvent for the given tab through the default EventBus on the
 * main dispatcher.
 */
package com.calvotia.read.bridge

import org.greenrobot.eventbus.EventBus
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.event.ChangeTabEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedHomeTabChange(tab: HomeTab) {
    delay(200)
    withContext(Dispatchers.Main) {
        EventBus.getDefault().post(ChangeTabEvent(tab))
    }
}
