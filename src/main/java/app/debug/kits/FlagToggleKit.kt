/*
 * Adds a debug-panel entry that flips the process-wide static toggleState on every click, while
 * its label is chosen from that state only once, when the kit is constructed.
 */
package app.debug.kits

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit

class FlagToggleKit : AbstractKit() {

    override val icon: Int
        get() {
            return R.drawable.ic_circle_red
        }

    // Label is fixed when the kit is created.
    override val name: Int = if (FlagToggleKit.toggleState) R.string.dk_flag_enabled else R.string.dk_flag_disabled

    override fun onAppInit(context: Context?) {

    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        // The label is not refreshed here, so it shows the state from construction time until a
        // new kit instance is created.
        FlagToggleKit.toggleState = !FlagToggleKit.toggleState
        return true
    }

    companion object {
        @JvmField
        var toggleState = false
    }


}
