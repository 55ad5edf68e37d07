package app.debug.kits

import android.app.Dialog
import android.view.View
import com.calvotia.read.utils.ConsentManager

/**
 * Buttons of DeviceIdKit's dialog: 0 resets the GDPR consent state, 1 clears the custom test device
 * id. Either closes the dialog.
 */
class DialogButtonListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            ConsentManager.getInstance().consentInformation.reset()
        } else {
            DeviceIdKit.customId = ""
        }
        dialog.dismiss()
    }
}
