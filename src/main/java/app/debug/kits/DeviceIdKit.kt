/*
 * Adds a debug-panel entry that shows a dialog for editing a test device ID kept in the static
 * customId. The click handler builds the layout in code, prefills the field from customId, and
 * gives the field and dialog to the button listeners, which decide what each button does.
 */
package app.debug.kits

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.clicks.ActionClickListener
import com.didichuxing.doraemonkit.kit.AbstractKit

class DeviceIdKit : AbstractKit() {

    override val icon: Int
        get() {
            return R.drawable.ic_circle_red
        }

    override val name: Int
        get() {
            return R.string.dk_device_id
        }

    override fun onAppInit(context: Context?) {

    }

    /**
     * Builds a dialog with an ID field prefilled from customId and three action buttons.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.let { context ->
            val dialog = Dialog(context)
            val root = LinearLayout(context)
            root.layoutParams =
                ViewGroup.LayoutParams((context.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            root.orientation = LinearLayout.VERTICAL
            // Converts 48 dp to pixels; at density 2.0 this is 96 px, and the text field below
            // gets twice that height.
            val defaultHeight = (48 * context.resources.displayMetrics.density).toInt()
            val defaultLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight)
            val inputEditText = EditText(context)
            inputEditText.hint = "填入当前测试设备ID"
            inputEditText.setText(customId)
            root.addView(inputEditText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight * 2))

            val button = Button(context)
            button.text = "确定"
            root.addView(button, defaultLayoutParams)
            // The listener receives both the input field and the dialog, so it can read the typed
            // ID; the code 1 is interpreted inside ActionClickListener.
            button.setOnClickListener(ActionClickListener(1, inputEditText, dialog))

            val gdpr = Button(context)
            gdpr.text = "重置GDPR"
            root.addView(gdpr, defaultLayoutParams)
            // The two DialogButtonListener instances differ only in the 0 or 1 code passed with
            // the dialog.
            gdpr.setOnClickListener(DialogButtonListener(dialog, 0))

            val clear = Button(context)
            clear.text = "清除测试设备ID"
            root.addView(clear, defaultLayoutParams)
            clear.setOnClickListener(DialogButtonListener(dialog, 1))

            dialog.setContentView(root)
            dialog.show()
            // Window width is overridden after show(), setting the dialog to 90% of screen width;
            // on a 1080 px wide screen that is 972 px.
            val window: Window = dialog.window!!
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            dialog.window!!.attributes = layoutParams
        }
        return true
    }

    companion object {
        @JvmField
        var customId: String = ""
    }
}
