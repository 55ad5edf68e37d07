/*
 * Drives the control-panel guide overlay in the reader. It places highlight boxes, arrows and
 * captions over real menu views, shows a pull-unlock banner with a discount when the book allows
 * batch unlock, and fades the overlay out on tap. Placement needs views that have already been
 * measured, so the work is posted through ReaderGuideStep runnables. Unmeasured parts are made
 * invisible instead of being placed. isDismissing is shared with ReaderGuideStep, which clears it
 * when the fade ends. Each position is turned into overlay coordinates by subtracting the
 * overlay's screen location.
 */
package com.calvotia.read.ui.reader

import android.view.View
import com.calvotia.read.databinding.FragmentReader4ContainerBinding
import com.calvotia.read.model.entity.BookDetailsBean
import app.util.DensityUtils
import logging.Logger2
import com.calvotia.read.R
class ReaderGuideController(
    val binding: FragmentReader4ContainerBinding,
    val shouldShowGuide: () -> Boolean,
    val onGuideShown: () -> Unit
) {

    companion object

    /**
     * True while the fade-out runs; dismissGuide ignores calls while it is set, and
     * ReaderGuideStep's closing branch resets it.
     */
    var isDismissing = false

    init {
        // 点击蒙层空白区域关闭引导
        binding.flControlPanelGuideOverlay.setOnClickListener {
            dismissGuide("点击空白区域")
        }
        binding.flControlPanelGuideOverlay.setOnTouchListener(com.applovin.impl.ClickOnTouchDownListener(3))
        // 引导卡片上的确认按钮关闭引导
        binding.tvControlPanelGuideOk.setOnClickListener {
            dismissGuide("点击我知道啦")
        }
        android.support.v4.media.session.a_2.a0(binding.tvControlPanelGuideOk, GuideStyleFunction(this, 1))
    }

    // 淡出并隐藏引导蒙层，蒙层已隐藏或正在关闭时忽略
    fun dismissGuide(reason: String) {
        val binding = binding
        val guideOverlay = binding.flControlPanelGuideOverlay
        // This stops a second tap from starting another fade before the first end action has run.
        if (guideOverlay.visibility == View.GONE || isDismissing) {
            return
        }
        isDismissing = true

        Logger2.info("阅读控制面板引导关闭：$reason，开始淡出")

        // The end action hides the overlay and restores alpha to 1, so the next time it is shown
        // it starts opaque.
        binding.flControlPanelGuideOverlay.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction(ReaderGuideStep(this, 3))
            .start()
    }

    // 将高亮框对准目标控件中心，箭头与说明文字依次排在高亮框上方
    fun positionBottomGuide(
        target: View?,
        highlight: View,
        arrow: View,
        text: View,
        offset: GuideArrowOffset
    ) {
        // A zero size means the view has not been measured yet, so placement is skipped.
        if (target != null && target.width != 0 && target.height != 0 && highlight.width != 0
            && arrow.width != 0 && arrow.height != 0 && text.width != 0
        ) {
            val targetLocation = IntArray(2)
            val overlayLocation = IntArray(2)
            target.getLocationOnScreen(targetLocation)
            binding.flControlPanelGuideOverlay.getLocationOnScreen(overlayLocation)
            // Subtracting screen positions gives the target's offset inside the overlay; a target
            // at screen x 300 with the overlay at x 40 gives left 260.
            val left = (targetLocation[0] - overlayLocation[0]).toFloat()
            val centerX = target.width / 2f + left
            val top = (targetLocation[1] - overlayLocation[1]).toFloat()
            val centerY = target.height / 2f + top
            highlight.x = centerX - highlight.width / 2f
            highlight.y = centerY - highlight.height / 2f
            arrow.rotation = 0f
            // arrowAnchorRatio picks the point across the arrow's width that sits over the
            // target's centre; with 0.3 and a 100px arrow, the left edge is 30px left of centre.
            // arrowSpacingDp is the gap above the highlight, and a negative value makes them
            // overlap.
            arrow.x = centerX - arrow.width * offset.arrowAnchorRatio
            arrow.y = highlight.y - DensityUtils.dpToPx(offset.arrowSpacingDp) - arrow.height
            val arrowX = arrow.x
            // The caption is centred on a point textAnchorRatio across the arrow's width and
            // stacked textSpacingDp above the arrow.
            text.x = arrow.width * offset.textAnchorRatio + arrowX - text.width / 2f
            text.y = arrow.y - DensityUtils.dpToPx(offset.textSpacingDp) - text.height
            highlight.visibility = View.VISIBLE
            arrow.visibility = View.VISIBLE
            text.visibility = View.VISIBLE
            return
        }
        // INVISIBLE rather than GONE keeps these views in layout with their sizes, so a later pass
        // can measure and place them.
        highlight.visibility = View.INVISIBLE
        arrow.visibility = View.INVISIBLE
        text.visibility = View.INVISIBLE
        Logger2.info("阅读控制面板引导底部高亮定位跳过：目标控件或蒙层尚未完成布局")
    }

    // 定位顶部批量解锁引导；高亮框尺寸变化时先更新尺寸，下一帧再重新定位
    fun positionPullUnlockGuide() {
        val binding = binding
        val pullUnlock: View = binding.clControlPanelGuidePullUnlock
        // A GONE banner is left alone, so bindPullUnlockGuide has to enable it first.
        if (pullUnlock.visibility == View.GONE) {
            return
        }
        val target = binding.frlTitleMenu.findViewById<View>(R.id.guide_target)
        val highlight: View = binding.flControlPanelGuidePullUnlockHighlight
        val arrow = binding.ivControlPanelGuidePullUnlockArrow
        val text: View = binding.tvControlPanelGuidePullUnlock
        if (target != null && target.width != 0 && target.height != 0
            && arrow.width != 0 && arrow.height != 0 && text.width != 0
        ) {
            val targetLocation = IntArray(2)
            val overlayLocation = IntArray(2)
            target.getLocationOnScreen(targetLocation)
            binding.flControlPanelGuideOverlay.getLocationOnScreen(overlayLocation)
            val inset = DensityUtils.dpToPx(14f).toFloat()
            val padding = DensityUtils.dpToPx(10f).toFloat()
            // Width is the target width less 14dp, clamped at zero, plus 10dp padding on each
            // side. At density 1, a 200px target gives 186 content and a 206 by 44 highlight.
            var contentWidth = target.width - inset
            if (contentWidth < 0f) {
                contentWidth = 0f
            }
            val highlightWidth = (2 * padding + contentWidth).toInt()
            val highlightHeight = DensityUtils.dpToPx(44f).toInt()
            val layoutParams = highlight.layoutParams
            // Positions are applied only when the params already hold this size. Otherwise the
            // size is set and the guide is hidden, and mode 2 reposts this method, because the new
            // width only takes effect after layout.
            if (layoutParams.width == highlightWidth && layoutParams.height == highlightHeight) {
                val left = targetLocation[0].toFloat() - overlayLocation[0]
                val top = targetLocation[1].toFloat() - overlayLocation[1]
                val centerY = target.height / 2f + top
                val widthF = highlightWidth.toFloat()
                // Horizontally centred on the content span measured from the target's left edge,
                // and vertically on the target's centre.
                highlight.x = contentWidth / 2f + left - widthF / 2f
                val heightF = highlightHeight.toFloat()
                highlight.y = centerY - heightF / 2f
                // The unlock patch is placed padding pixels from its parent's left edge.
                binding.ildControlPanelGuideUnlockPatch.root.x = padding
                // The arrow tip point is 26dp in from the highlight's right edge and 11dp below
                // it. The arrow is offset so that point falls 87% across and 2% down its bounds.
                val arrowTipX = highlight.x + widthF - DensityUtils.dpToPx(26f)
                val arrowTipY = highlight.y + heightF + DensityUtils.dpToPx(11f)
                arrow.x = arrowTipX - arrow.width * 0.87f
                arrow.y = arrowTipY - arrow.height * 0.02f
                val arrowX = arrow.x
                // The caption starts 40% of the arrow's width left of the arrow and 6dp below it.
                text.x = arrow.width * -0.4f + arrowX
                text.y = arrow.y + arrow.height + DensityUtils.dpToPx(6f)
                highlight.visibility = View.VISIBLE
                arrow.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                return
            }
            layoutParams.width = highlightWidth
            layoutParams.height = highlightHeight
            highlight.layoutParams = layoutParams
            highlight.visibility = View.INVISIBLE
            arrow.visibility = View.INVISIBLE
            text.visibility = View.INVISIBLE
            Logger2.info("等待下一帧重新定位")
            highlight.post(ReaderGuideStep(this, 2))
            return
        }
        highlight.visibility = View.INVISIBLE
        arrow.visibility = View.INVISIBLE
        text.visibility = View.INVISIBLE
        Logger2.info("阅读控制面板引导顶部高亮定位跳过：目标控件或蒙层尚未完成布局")
    }

    // 根据书籍是否开启批量解锁显示顶部解锁引导及折扣
    fun bindPullUnlockGuide(bean: BookDetailsBean?) {
        val binding = binding
        if (bean == null) {
            binding.clControlPanelGuidePullUnlock.visibility = View.GONE
            return
        }
        // Only a flag value of 1 shows the banner; any other value hides it, as a null bean does.
        val enabled = bean.isBatchUnlockEnabled == 1
        binding.clControlPanelGuidePullUnlock.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            binding.ildControlPanelGuideUnlockPatch.ivUnlockPatch.setImageResource(2131755139)
            // The discount gets a percent sign before formatting, so a value of 20 is passed as
            // 20%.
            binding.ildControlPanelGuideUnlockPatch.tvUnlockPatchDiscount.text = binding.root.context
                .getString(R.string.discount_off_format, "${bean.batchUnlockDiscount}%")
            android.support.v4.media.session.a_2.a0(
                binding.ildControlPanelGuideUnlockPatch.tvUnlockPatchDiscount,
                GuideStyleFunction(this, 0)
            )
            // Repositioning is posted only while the overlay is visible, so the new discount text
            // has a layout pass before it is measured.
            if (binding.flControlPanelGuideOverlay.visibility == View.VISIBLE) {
                binding.flControlPanelGuideOverlay.post(ReaderGuideStep(this, 1))
            }
        }
    }
}
