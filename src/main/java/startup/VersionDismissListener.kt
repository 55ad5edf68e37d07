package startup

import android.content.DialogInterface
import com.calvotia.read.ui.StartActivity

/** Closing the old splash's update dialog counts the version check as in. */
class VersionDismissListener(private val activity: StartActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.loadLatch.countDown()
    }
}
