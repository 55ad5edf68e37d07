/*
 * A Runnable that ReaderGuideController posts, with mode choosing the work. Mode 0 places the
 * pull-unlock guide and both bottom-menu highlights, modes 1 and 2 place only the pull-unlock
 * guide, and any other mode finishes a dismissal.
 */
package com.calvotia.read.ui.reader

import android.view.View
import com.calvotia.read.R

/** 引导蒙层的延迟定位任务与淡出后的收尾任务 */
class ReaderGuideStep(
    val guide: ReaderGuideController,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val guide = guide
                guide.positionPullUnlockGuide()
                val binding = guide.binding
                // If the bottom menu has no view with this id, findViewById returns null and
                // positionBottomGuide hides that guide's parts.
                val readingSetting = binding.frgBottomMenu.findViewById<View>(R.id.ll_fb_login_tip)
                guide.positionBottomGuide(
                    readingSetting,
                    binding.flControlPanelGuideReadingSettingHighlight,
                    binding.ivControlPanelGuideReadingSettingArrow,
                    binding.tvControlPanelGuideReadingSetting,
                    GuideArrowOffset(1.1f, -4.0f, 9.0f, 0.4f)
                )
                val lightDarkMode = binding.frgBottomMenu.findViewById<View>(R.id.ll_add_collection)
                guide.positionBottomGuide(
                    lightDarkMode,
                    binding.flControlPanelGuideLightDarkModeHighlight,
                    binding.ivControlPanelGuideLightDarkModeArrow,
                    binding.tvControlPanelGuideLightDarkMode,
                    GuideArrowOffset(0.3f, 11.0f, 6.0f, -0.23f)
                )
            }
            1 -> guide.positionPullUnlockGuide()
            2 -> guide.positionPullUnlockGuide()
            else -> {
                // 淡出结束后隐藏蒙层、恢复透明度并清除关闭中标记
                val binding = guide.binding
                binding.flControlPanelGuideOverlay.visibility = View.GONE
                binding.flControlPanelGuideOverlay.alpha = 1f
                guide.isDismissing = false
            }
        }
    }
}
