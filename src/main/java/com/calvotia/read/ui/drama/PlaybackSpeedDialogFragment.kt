/*
 * A bottom sheet that shows the fixed playback speeds as equal-width tabs and highlights the
 * current one. onViewInit reads the starting speed and the auto-unlock flag from the arguments,
 * styles the panels, then builds the tabs. Each tab's click goes to DialogClickListener along with
 * its option. The window config asks for a non-cancelable dialog with light dimming, and the sheet
 * skips its collapsed state.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogShortDramaMoreBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import app.util.DensityUtils
import background.BackgroundBuilder

class PlaybackSpeedDialogFragment : BaseBottomDialogFragment<DialogShortDramaMoreBinding>() {

    /**
     * onViewInit sets this to a value found in SPEED_OPTIONS, so one tab matches it after setup.
     */
    var selectedSpeed: Float = DEFAULT_SPEED
    /**
     * Read from the arguments, and true when the arguments or the key are absent.
     */
    var autoUnlockEnabled: Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogShortDramaMoreBinding {
        return DialogShortDramaMoreBinding.inflate(inflater, container, false)
    }

    override val windowNavigationBarColor: Int get() = PANEL_BACKGROUND_COLOR

    override val isEdgeToEdge: Boolean = false

    override val dialogConfig: DialogWindowConfig = DialogWindowConfig(cancelable = false, canceledOnTouchOutside = false, dimAmount = 0.2f)

    override fun shouldSkipCollapsedState(): Boolean = true

    override fun onViewInit(savedInstanceState: Bundle?) {
        // Missing arguments or a missing key fall back to 1.0.
        val explicitSpeed = arguments?.getFloat(ARG_SELECTED_SPEED, DEFAULT_SPEED) ?: DEFAULT_SPEED
        // The float comparison is exact: a speed not in the list, such as 1.1, is replaced by 1.0
        // so that a tab is highlighted.
        selectedSpeed = if (SPEED_OPTIONS.any { it.value == explicitSpeed }) {
            explicitSpeed
        } else {
            DEFAULT_SPEED
        }
        autoUnlockEnabled = arguments?.getBoolean(ARG_AUTO_UNLOCK_ENABLED, true) ?: true

        android.support.v4.media.session.a_2.a0(binding.clContent, BackgroundStyler2(14))
        android.support.v4.media.session.a_2.a0(binding.viewDragHandle, BackgroundStyler2(15))
        android.support.v4.media.session.a_2.a0(binding.llSpeedOptions, BackgroundStyler2(16))
        setupSpeedOptions()
    }

    private fun setupSpeedOptions() {
        // Clears earlier tabs, so a second call does not duplicate them.
        binding.llSpeedOptions.removeAllViews()
        SPEED_OPTIONS.forEach { option ->
            val optionView = TextView(requireContext()).apply {
                text = getString(R.string.VideoDetailMoreDialog_Speed, option.displayValue)
                gravity = Gravity.CENTER
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.WHITE)
                // Zero width with weight 1 splits the row evenly among the six options.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                // Only the tab equal to selectedSpeed gets the white fill at alpha 125; the rest
                // are transparent.
                val selected = option.value == selectedSpeed
                android.support.v4.media.session.a_2.a0(this) { builder: BackgroundBuilder ->
                    builder.solidColor(if (selected) WHITE_ALPHA_125 else Color.TRANSPARENT)
                    builder.cornerRadius = DensityUtils.dp(6.0f).toFloat()
                }
                // Hands this fragment and the tapped option to DialogClickListener under type 1.
                setOnClickListener(DialogClickListener(1, this@PlaybackSpeedDialogFragment, option))
            }
            binding.llSpeedOptions.addView(optionView)
        }
    }

    override fun onViewReady(root: View) {
        androidx.work.impl.model.f_2.m(binding.clContent)
    }

    companion object {
        private const val ARG_SELECTED_SPEED = "arg_selected_speed"
        private const val ARG_AUTO_UNLOCK_ENABLED = "arg_auto_unlock_enabled"
        private const val DEFAULT_SPEED = 1.0f

        /**
         * Also returned as the navigation bar colour.
         */
        val PANEL_BACKGROUND_COLOR: Int = Color.parseColor("#303030")
        val BADGE_BACKGROUND_COLOR: Int = Color.parseColor("#D9D9D9")
        val ITEM_BACKGROUND_COLOR: Int = Color.argb(70, 255, 255, 255)
        val WHITE_ALPHA_125: Int = Color.argb(125, 255, 255, 255)
        /**
         * List order sets the tab order from left to right. value is compared with selectedSpeed,
         * and displayValue fills the label string.
         */
        val SPEED_OPTIONS = listOf(
            PlaybackSpeedOption(displayValue = "0.5", value = 0.5f),
            PlaybackSpeedOption(displayValue = "0.75", value = 0.75f),
            PlaybackSpeedOption(displayValue = "1", value = DEFAULT_SPEED),
            PlaybackSpeedOption(displayValue = "1.25", value = 1.25f),
            PlaybackSpeedOption(displayValue = "1.5", value = 1.5f),
            PlaybackSpeedOption(displayValue = "2.0", value = 2.0f)
        )
    }
}
