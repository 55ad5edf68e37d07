/*
 * Switches home to the Me tab, waits, then emits the current time to
 * TabMeFragment.showStoreDialog.
 */
package com.calvotia.read.bridge

import org.greenrobot.eventbus.EventBus
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.ui.me.TabMeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showStoreSheetDelayed() {
    delay(200)
    withContext(Dispatchers.Main) {
        EventBus.getDefault().post(ChangeTabEvent(HomeTab.Me))
    }
    // This further 500 ms wait comes after the tab event is posted and before the emit.
    delay(500)
    // tryEmit does not suspend, and its result is ignored.
    TabMeFragment.showStoreDialog.tryEmit(System.currentTimeMillis())
}
