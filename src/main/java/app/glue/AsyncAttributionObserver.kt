/*
 * Handles MainActivity observer updates by kind. Kind 0 reloads the bubble items. Any other kind
 * shows an async attribution dialog, either by queuing it on the Discover fragment or through the
 * activity's own attribution update.
 */
package app.glue

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calvotia.read.MainActivity
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.HomeTab
import logging.Logger2

class AsyncAttributionObserver(
    val activity: MainActivity,
    val kind: Int, // 0 = reload on list change, anything else = async attribution dialog state
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The list value itself is unused. Only the cast, which throws on any other type,
                // and the reload matter.
                value as List<*>?; activity.reloadBubbleItems()
            }
            else -> {
                value as AsyncAttributionDialogState?
                if (value != null && !activity.isFinishPage()) {
                    if (activity.currentTab == HomeTab.Discover) {
                        val fragment: Fragment? = activity.discoverFragment
                        if (fragment != null && fragment.isAdded && !activity.discoverFragment!!.isHidden) {
                            Logger2.logWithTag(
                                "AsyncAttribution",
                                "异步补偿归因弹窗加入首页队列"
                            )
                            activity.discoverFragment!!.enqueueAsyncAttributionDialog(value)
                            // The dialog is now queued on the home page, so clear it from the view model
                            val model = activity.attributionViewModel!!
                            val liveData = model.mutableDialogState
                            // Each slot is cleared only when it still holds this same state, so a
                            // newer state posted in the meantime is kept. A null delivered back to
                            // this observer fails the null check above and does nothing.
                            if (model.pendingState == value) {
                                model.pendingState = null
                            }
                            if (liveData.value == value) {
                                liveData.value = null
                            }
                            return
                        }
                    }
                    // Reached when the Discover fragment cannot take the dialog: another tab is
                    // shown, or the fragment is not added or is hidden.
                    activity.updateAttributionState()
                }
            }
        }
    }
}
