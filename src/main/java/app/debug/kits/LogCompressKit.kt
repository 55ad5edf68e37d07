/*
 * Adds a debug-panel entry that, on each click, starts MaintenanceTask with the activity and
 * argument 0 on a new thread named compress-log.
 */
package app.debug.kits

import android.app.Activity
import android.content.Context
import app.util.MaintenanceTask
import com.didichuxing.doraemonkit.kit.AbstractKit

class LogCompressKit : AbstractKit() {

    override val icon: Int
        get() {
            return R.drawable.ic_circle_red
        }

    override val name: Int
        get() {
            return R.string.dk_compress_log
        }


    override fun onAppInit(context: Context?) {

    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.apply {
            // Every click starts a separate thread, so repeated clicks can run several tasks at
            // once.
            val thread = Thread(MaintenanceTask(this, 0), "compress-log")
            thread.start()
        }
        return true
    }

}
