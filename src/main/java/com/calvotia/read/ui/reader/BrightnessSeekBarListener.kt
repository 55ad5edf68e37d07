/*
 * Applies the SeekBar position as the host activity's window brightness while the user drags it,
 * and saves the final position to the read config when the drag ends.
 */
package com.calvotia.read.ui.reader

import android.widget.SeekBar
import com.calvotia.read.model.db.ReadConfigManager

/**
 * Bottom settings SeekBar brightness listener.
 */
class BrightnessSeekBarListener(
    val bottomSettingsFragment: Reader4BottomSettingsFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Does nothing when the fragment is detached, since there is no window to change.
        if (bottomSettingsFragment.activity != null) {
            val activity = bottomSettingsFragment.activity!!
            val window = activity.window
            val lp = window.attributes
            // The value is progress divided by 255; for example, 128 gives about 0.502.
            lp.screenBrightness = progress.toFloat() / 255.0f
            // The attributes are assigned back so the window applies the changed brightness.
            window.attributes = lp
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Only the position at release is stored, not each step of the drag.
        ReadConfigManager.getInstance().putInt("read_brightness_key", seekBar.progress)
    }
}
