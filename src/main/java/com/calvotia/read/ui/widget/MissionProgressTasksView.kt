/*
 * Draws a mission's stages as a row of equal-width columns, stacked as three rows: reward icons,
 * small dots over a progress bar, and status labels. bindTask hides the view for a null task or
 * empty progress. Otherwise it rebuilds all three rows from the stage list and calls
 * configureProgressBar, which converts the finish count into bar units. When the bar's width is
 * not yet known, the bar value is reapplied after layout and from a posted runnable. renderToken
 * makes sure only the most recent bind's pending callbacks can write to the bar.
 */
package com.calvotia.read.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.calvotia.read.R
import com.calvotia.read.databinding.LayoutMissionProgressTaskAdItemBinding
import com.calvotia.read.databinding.LayoutMissionProgressTaskBonusItemBinding
import com.calvotia.read.databinding.LayoutMissionProgressTaskPopupBinding
import com.calvotia.read.databinding.LayoutMissionProgressTaskRewardItemBinding
import com.calvotia.read.databinding.LayoutMissionProgressTasksBinding
import com.calvotia.read.model.ProgressItem
import com.calvotia.read.model.ProgressTask
import androidx.core.content.res.ResourcesCompat
import app.gallery.TaskEventListener
import app.util.DensityUtils
import logging.Logger2
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

class MissionProgressTasksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Starting value of renderToken; each progress computation increments it before use.
         */
        const val INITIAL_RENDER_TOKEN = 0
    }

    /**
     * Read at click time, so a listener set after binding still reaches labels that already exist.
     */
    private var stageRewardClaimListener: TaskEventListener? = null

    private val binding: LayoutMissionProgressTasksBinding = LayoutMissionProgressTasksBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The three containers below each get one child per stage in the same order and with the same
     * weight, so the reward, dot and label for a stage line up vertically.
     */
    val progressBar: ProgressBar = binding.pbProgress
    val rewardItemsContainer: LinearLayout = binding.llRewardItems
    val pointsContainer: LinearLayout = binding.llPoints
    val labelsContainer: LinearLayout = binding.llLabels

    private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.poppins_medium)

    /**
     * Identifies the latest progress computation; layout and post callbacks compare their captured
     * copy against it and do nothing once a newer bind has run.
     */
    private var renderToken = INITIAL_RENDER_TOKEN

    /**
     * Can be called again on the same view; each call clears and rebuilds every row instead of
     * reusing old children.
     */
    fun bindTask(task: ProgressTask?) {
        val progress = task?.progress.orEmpty()
        Logger2.log(
            "MissionProgressTasksView",
            "bind(${describeOwner()}) taskId=${task?.id}, totalFinishCount=${task?.totalFinishCount}, progress=${progress.joinToString(prefix = "[", postfix = "]") { it.toString() }}"
        )

        if (task == null || progress.isEmpty()) {
            visibility = GONE
            Logger2.log("MissionProgressTasksView", "bind(${describeOwner()}) hide because task null or progress empty")
            return
        }

        visibility = VISIBLE
        // Without clearing, a rebind would append a second set of columns after the old ones.
        rewardItemsContainer.removeAllViews()
        pointsContainer.removeAllViews()
        labelsContainer.removeAllViews()

        val totalFinishCount = task.totalFinishCount
        // Sets the bar before the rows are built; the bar value depends only on thresholds and the
        // finish count, not on the child views.
        configureProgressBar(progress, totalFinishCount)

        progress.forEach { stage ->
            val rewardLayout = FrameLayout(context).apply {
                // Width 0 with weight 1 splits the row evenly, so n stages give n equal columns
                // regardless of icon widths.
                layoutParams = LinearLayout.LayoutParams(0, DensityUtils.dp2px(28f).toInt(), 1f)
                // Lets the reward item draw outside its column's bounds instead of being cut off.
                clipChildren = false
                clipToPadding = false
            }
            // showBonus is checked first, so a bonus stage uses the bonus layout even when its
            // rewardType is 2.
            val rewardItemView: View = if (stage.showBonus) {
                val bonusItemView = LayoutMissionProgressTaskBonusItemBinding.inflate(LayoutInflater.from(context), rewardLayout, false)
                bonusItemView.root.layoutParams = FrameLayout.LayoutParams(DensityUtils.dp2px(32f).toInt(), DensityUtils.dp2px(28f).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                // taskStatus 1 selects the claimed artwork; every other status, including 2,
                // selects the not-answered artwork.
                val bonusBgRes = when (stage.taskStatus) {
                    1 -> if (stage.showBonus) R.drawable.icon_mission_task_bonus_claimed else R.drawable.icon_mission_task_claimed
                    else -> if (stage.showBonus) R.drawable.icon_mission_task_bonus_not_answer else R.drawable.icon_mission_task_not_answer
                }
                bonusItemView.iconBonusFlag.setImageResource(bonusBgRes)
                bonusItemView.root.setOnClickListener {
                    showStagePopup(bonusItemView.root, stage)
                }
                bonusItemView.root
            } else if (stage.rewardType == 2) { // AD
                val adItemView = LayoutMissionProgressTaskAdItemBinding.inflate(LayoutInflater.from(context), rewardLayout, false)
                adItemView.root.layoutParams = FrameLayout.LayoutParams(DensityUtils.dp2px(36f).toInt(), DensityUtils.dp2px(28f).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                val adBgRes = when (stage.taskStatus) {
                    1 -> if (stage.showBonus) R.drawable.icon_mission_task_bonus_claimed else R.drawable.icon_mission_task_claimed
                    else -> if (stage.showBonus) R.drawable.icon_mission_task_bonus_not_answer else R.drawable.icon_mission_task_not_answer
                }
                adItemView.iconAdFlag.setImageResource(adBgRes)
                adItemView.root.setOnClickListener {
                    showStagePopup(adItemView.root, stage)
                }
                adItemView.root
            } else {
                val normalItemView = LayoutMissionProgressTaskRewardItemBinding.inflate(LayoutInflater.from(context), rewardLayout, false)
                normalItemView.root.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(28f).toInt(),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                )
                normalItemView.clItem.setBackgroundResource(R.drawable.icon_mission_task_reward_item_bg)

                // Plain reward: a status of 1 switches both the coin icon and the amount's text
                // color to the claimed variants.
                val (bgIcon, textColor) = when (stage.taskStatus) {
                    1 -> R.drawable.icon_coin_claimed to ContextCompat.getColor(context, R.color.color_FCE35C)
                    else -> R.drawable.icon_mission_task_not_claimed to ContextCompat.getColor(context, R.color.color_FFB341)
                }
                normalItemView.iconFlag.setImageResource(bgIcon)
                normalItemView.tvRewardAmount.setTextColor(textColor)
                normalItemView.tvRewardAmount.text = stage.rewardAmount.toString()
                normalItemView.root
            }

            rewardLayout.addView(rewardItemView)
            rewardItemsContainer.addView(rewardLayout)

            val pointerLayout = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            }

            // A fixed 3dp circle centered in each column marks where that stage sits on the bar.
            val dot = View(pointerLayout.context).apply {
                background = ShapeDrawable(OvalShape()).apply {
                    intrinsicWidth = DensityUtils.dp2px(3f).toInt()
                    intrinsicHeight = DensityUtils.dp2px(3f).toInt()
                    paint.color = ContextCompat.getColor(context, R.color.color_A6A6A6)
                }
                layoutParams = LayoutParams(DensityUtils.dp2px(3f).toInt(), DensityUtils.dp2px(3f).toInt(), Gravity.CENTER)
            }
            pointerLayout.addView(dot)
            pointsContainer.addView(pointerLayout)

            val bottomItemHeight = DensityUtils.dp2px(20f).toInt()
            val labelPaddingHorizontal = DensityUtils.dp2px(9f).toInt()
            val labelLayout = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, bottomItemHeight, 1f)
            }

            // Status 1 shows a faded, non-clickable claimed label, status 2 shows a clickable
            // claim button, and any other status shows the stage's required count.
            val labelView = TextView(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    bottomItemHeight,
                    Gravity.CENTER
                )
                gravity = Gravity.CENTER
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTypeface(this@MissionProgressTasksView.typeface)
                maxLines = 1

                when (stage.taskStatus) {
                    1 -> {
                        text = context.getString(R.string.claimed)
                        // Alpha 107 of 255 makes the green claimed text roughly 42% opaque.
                        setTextColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.color_18BC00), 107))
                        setPadding(labelPaddingHorizontal, 0, labelPaddingHorizontal, 0)

                        background = AppCompatResources.getDrawable(context, R.drawable.shape_points_label_claimed_bg)
                        isClickable = false
                        isFocusable = false
                        // The listener is reset explicitly in each branch, so nothing depends on
                        // what state a fresh TextView starts in.
                        setOnClickListener(null)
                    }
                    2 -> {
                        text = context.getString(R.string.claim)
                        setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                        setPadding(labelPaddingHorizontal, 0, labelPaddingHorizontal, 0)
                        background = AppCompatResources.getDrawable(context, R.drawable.shape_points_label_claimable_bg)
                        isClickable = true
                        isFocusable = true
                        setOnClickListener {
                            // Passes the stage's index and the task id as a string; the tap does
                            // nothing while no listener is set.
                            stageRewardClaimListener?.let {
                                it.onTaskEvent(stage.index, task.id.toString())
                            }
                        }
                    }
                    else -> {
                        text = "${stage.count.toString()} times"
                        setTextColor(ContextCompat.getColor(context, R.color.color_A6A6A6))
                        setPadding(0, 0, 0, 0)
                        background = null
                        isClickable = false
                        isFocusable = false
                        setOnClickListener(null)
                    }
                }
            }

            labelLayout.addView(labelView)
            labelsContainer.addView(labelLayout)
        }
    }

    /**
     * Builds a new PopupWindow on every tap, with a fixed width of 134dp. Its text depends only on
     * whether the stage is a bonus.
     */
    private fun showStagePopup(anchor: FrameLayout, stage: ProgressItem) {
        val popupBinding = LayoutMissionProgressTaskPopupBinding.inflate(LayoutInflater.from(context))
        val stringRes = if (stage.showBonus) R.string.claim_extra_reward_desc else R.string.claim_reward_desc
        popupBinding.root.text = resources.getString(stringRes)
        val desiredWidth = DensityUtils.dp2px(134f).toInt()
        popupBinding.root.layoutParams = ViewGroup.LayoutParams(
            desiredWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A focusable popup consumes touches, and together with isOutsideTouchable a tap outside
        // it closes it.
        val popupWindow = PopupWindow(
            popupBinding.root,
            desiredWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.color_BF202020)))

        // Measured before showing because the vertical offset needs the popup's height: the width
        // is exact and the height is unbounded.
        popupBinding.root.measure(
            MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.UNSPECIFIED
        )
        val measuredPopupHeight = popupBinding.root.measuredHeight
        // showAsDropDown starts at the anchor's bottom-left corner. This x offset aligns the
        // popup's right edge with the anchor's right edge. The y offset lifts the popup above the
        // anchor, leaving a 4dp gap.
        val xOffset = anchor.width - desiredWidth
        val verticalGap = DensityUtils.dp2px(4f).toInt()
        val yOffset = -(measuredPopupHeight + anchor.height + verticalGap)

        popupWindow.showAsDropDown(anchor, xOffset, yOffset)
    }

    /**
     * Maps the finish count onto a bar in which the first stage spans 1 unit and each later stage
     * spans 2 units. Each unit is worth 1000 bar steps.
     */
    private fun configureProgressBar(progress: List<ProgressItem>, totalFinishCount: Int) {
        val stageCount = progress.size
        // Unreachable from bindTask, which already returns on an empty list, but it keeps the bar
        // valid for direct callers.
        if (stageCount <= 0) {
            progressBar.max = 1000
            progressBar.progress = 0
            Logger2.log(
                "MissionProgressTasksView",
                "configureProgressBar(${describeOwner()}) reset progress because stageCount<=0"
            )
            return
        }
        // Two units per stage: with three stages, maxUnits is 6 and max is 6000.
        val maxUnits = stageCount * 2
        progressBar.max = maxUnits * 1000
        // A negative finish count is treated as 0 here. hasReachStage below still compares against
        // the raw value.
        val safeCount = if (totalFinishCount < 0) 0 else totalFinishCount

        Logger2.log(
            "MissionProgressTasksView",
            "configureProgressBar(${describeOwner()}) stageCount=$stageCount, totalFinishCount=$totalFinishCount, safeFinishCount=$safeCount, maxUnits=$maxUnits"
        )

        // Largest stage count, found with a running maximum from 0, so the stages need not be in
        // order.
        var lastThreshold = 0
        for (stage in progress) {
            if (stage.count >= lastThreshold) {
                lastThreshold = stage.count
            }
        }
        // Past the final threshold the bar is filled completely, and the partial-stage calculation
        // is skipped.
        if (safeCount > lastThreshold) {
            // Bumping the token discards any pending layout or post callbacks from an earlier bind
            // that could otherwise overwrite the full bar.
            renderToken += 1
            progressBar.progress = progressBar.max
            Logger2.log(
                "MissionProgressTasksView",
                "configureProgressBar(${describeOwner()}) beyondLastStage=true, progress=${progressBar.progress}/${progressBar.max}"
            )
            return
        }

        // 逐阶段累积单位：
        // - 第一个阶段长度 1，其余阶段长度 2；
        // - 每个阶段按完成度计算 0~1，再乘以阶段长度；
        // - 遇到 safeCount 未超过阈值的阶段时按比例计入后停止，后面的阶段不再累积，从而避免后段提前亮起。
        var prevThreshold = 0
        // Example with thresholds [3,5,10]: for a finish count of 4, stage one adds 1 unit. Stage
        // two adds 2×(4−3)/(5−3)=1 unit and then stops, giving 2 units, which is 2000 of 6000. A
        // count of 5 gives 1+2×2/2=3 units, which is 3000.
        var progressUnits = 0f
        run stages@{
            progress.forEachIndexed { index, stage ->
                val segLen = stage.run { if (index == 0) 1f else 2f }
                val th = stage.count
                // 保障阈值单调不减且 >= prevThreshold，避免异常顺序导致的计算偏差
                val currentThreshold = if (th >= prevThreshold) th else prevThreshold
                if (safeCount > currentThreshold) {
                    progressUnits += segLen
                } else {
                    // With equal consecutive thresholds the difference is 0, so it is raised to 1
                    // to avoid dividing by zero.
                    val denom = (currentThreshold - prevThreshold).coerceAtLeast(1)
                    // 按浮点比例计算阶段完成度，避免整数除法
                    progressUnits += segLen * ((safeCount - prevThreshold).coerceIn(0, denom).toFloat() / denom.toFloat())
                    return@stages
                }
                prevThreshold = currentThreshold
            }
            // 所有阶段都已超过时，超出最后阈值再补 1 个单位
            if (safeCount > prevThreshold) progressUnits += 1f
        }

        // The final value is clamped into range regardless of the unit total.
        progressUnits = progressUnits.coerceIn(0f, maxUnits.toFloat())  // 进度上限
        val baseProgress = (progressUnits * 1000f).roundToInt()

        // 仅当完成次数正好等于某个阶段阈值时，给进度额外追加约 3.5dp 的长度
        val hasReachStage = progress.any { it.count == totalFinishCount }
        val shouldApplyNodeHighlight = safeCount > 0 && hasReachStage

        Logger2.log(
            "MissionProgressTasksView",
            "configureProgressBar(${describeOwner()}) filledUnits=${progressUnits}, baseProgress=${baseProgress}, shouldApplyNodeHighlight=$shouldApplyNodeHighlight"
        )

        // The token is captured for this computation; every retry below passes it so that a later
        // bind can cancel them.
        val token = ++renderToken
        val applied = applyProgress(token, baseProgress, "applyImmediate", shouldApplyNodeHighlight)
        // The width was 0 in both checks, so the value is shown first without the highlight and
        // then reapplied once a width exists.
        if (!applied) {
            progressBar.progress = baseProgress
            Logger2.log(
                "MissionProgressTasksView",
                "configureProgressBar(${describeOwner()}) applyImmediate baseProgress=${baseProgress}/${progressBar.max} (width=0)"
            )
            // If layout has already finished with no new pass pending, no layout-change callback
            // would come, so the retry runs immediately.
            if (progressBar.isLaidOut && !progressBar.isLayoutRequested) {
                applyProgress(token, baseProgress, "doOnLayout", shouldApplyNodeHighlight)
            } else {
                progressBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed on first call, so a rebind never leaves stacked listeners that
                        // all reapply old values.
                        v.removeOnLayoutChangeListener(this)
                        applyProgress(token, baseProgress, "doOnLayout", shouldApplyNodeHighlight)
                    }
                })
            }
            // The posted retry can run along with the layout retry; both write the same value, and
            // the token check drops them after a newer bind.
            progressBar.post {
                applyProgress(token, baseProgress, "post", shouldApplyNodeHighlight)
            }
        }
    }

    // token 已过期时跳过更新；宽度未知时返回 false，由调用方稍后重试
    fun applyProgress(token: Int, baseProgress: Int, label: String, shouldApplyNodeHighlight: Boolean): Boolean {
        // Returns true on a stale token as well, so the caller treats the call as handled and does
        // not retry a superseded update.
        if (token != renderToken) {
            Logger2.log(
                "MissionProgressTasksView",
                "configureProgressBar(${describeOwner()}) skip$label due token mismatch renderToken=$token,currentToken=$renderToken"
            )
            return true
        }
        // Falls back to measuredWidth when the view is measured but not yet laid out; null means
        // neither width is known.
        val width = progressBar.width.takeIf { it > 0 }
            ?: progressBar.measuredWidth.takeIf { it > 0 }
        if (width == null) return false
        var finalProgress = baseProgress
        // Converts 3.5dp into bar steps from the real pixel width: for example, 10.5px on a 300px
        // bar with max 6000 adds 210 steps. The result is at least 1 and is capped at max.
        if (shouldApplyNodeHighlight) {
            val maxValue = progressBar.max
            // 按像素宽度换算出 3.5dp 对应的进度增量，至少为 1
            val deltaByPx = if (width > 0 && maxValue > 0) {
                val frac = DensityUtils.dp2px(3.5f) / width.toFloat()
                (maxValue * frac).roundToInt().coerceAtLeast(1)
            } else {
                0
            }
            val delta = deltaByPx
            finalProgress = (baseProgress + delta).coerceAtMost(progressBar.max)
        }
        progressBar.progress = finalProgress
        Logger2.log(
            "MissionProgressTasksView",
            "configureProgressBar(${describeOwner()}) $label width=$width, finalProgress=$finalProgress/${progressBar.max}"
        )
        return true
    }

    /**
     * Used only in log lines, to tell apart several instances by identity hash and the class of
     * their parent.
     */
    private fun describeOwner(): String {
        val parentName = parent?.javaClass?.simpleName ?: "null"
        return "hash=${System.identityHashCode(this)},parent=$parentName"
    }

    /**
     * Pass null to stop claim taps from reporting.
     */
    fun setOnStageRewardClaimListener(listener: TaskEventListener?) {
        stageRewardClaimListener = listener
    }
}
