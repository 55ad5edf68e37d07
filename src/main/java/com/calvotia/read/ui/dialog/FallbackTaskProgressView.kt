/*
 * Draws a horizontal row of task step nodes joined by lines. buildNodeStates turns stepCount,
 * currentStep and failedIndex into one NodeState per step, and sizeOf gives each state's diameter.
 * nodeCentersX spaces the nodes as if there were six and centres the real row, and onDraw paints
 * the lines first, then each circle with its icon. onMeasure uses a bounded parent width and sets
 * the height to the large diameter plus padding.
 */
package com.calvotia.read.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.calvotia.read.R
import kotlin.math.max
import app.util.DensityUtils
class FallbackTaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /** 节点状态：CURRENT、FAILED 为大节点，COMPLETED、LOCKED 为小节点（见 [sizeOf]）。 */
    enum class NodeState { CURRENT, COMPLETED, FAILED, LOCKED }

    /** 节点数。 */
    var stepCount: Int = 0
    /** 已完成节点之后、进行中/占位之前的切分索引。 */
    var currentStep: Int = 0
    /** 失败节点的索引，-1 表示没有失败节点。 */
    var failedIndex: Int = -1

    /**
     * Diameter of CURRENT and FAILED nodes; it also sets the content height in onMeasure and the
     * vertical centre in onDraw.
     */
    private val currentNodeSize = DensityUtils.dp2px(30f).toFloat()
    private val completedNodeSize = DensityUtils.dp2px(20f).toFloat()
    /**
     * Not a node diameter; onMeasure uses it as the gap between nodes when the width is
     * unspecified.
     */
    private val pendingNodeSize = DensityUtils.dp2px(14f).toFloat()
    private val stroke = DensityUtils.dp2px(2f).toFloat()
    private val iconSizeNormal = DensityUtils.dp2px(16f).toFloat()
    private val iconSizeSmall = DensityUtils.dp2px(10f).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = stroke
    }
    private val nodePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bounds = Rect()
    private val completedIcon = context.getDrawable(R.mipmap.ic_fallback_task_completed)
    private val failedIcon = context.getDrawable(R.mipmap.ic_fallback_task_failed)
    private val currentIcon = context.getDrawable(R.mipmap.ic_fallback_task_current)
    private val pendingIcon = context.getDrawable(R.mipmap.ic_fallback_task_locked)

    /** 未完成节点填充色。 */
    private val colorPending = Color.parseColor("#F3F4F5")
    /** 已完成节点填充色。 */
    private val colorCurrent = Color.parseColor("#E5F7EB")
    /** 未完成连线颜色。 */
    private val colorLinePending = Color.parseColor("#F3F4F5")
    /** 已完成连线颜色。 */
    private val colorLineFinished = Color.parseColor("#E5F7EB")

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepCount <= 0) return
        // Every node shares one centre line at half the large node's height, so 20 dp nodes sit
        // vertically centred beside 30 dp ones.
        val cy = paddingTop + currentNodeSize / 2f
        val states = buildNodeStates()
        val centers = nodeCentersX(states)
        for (i in 0 until centers.size - 1) {
            // Each line runs from the right edge of node i to the left edge of node i + 1, so it
            // never passes under a circle.
            val startX = centers[i] + sizeOf(states[i]) / 2f
            val endX = centers[i + 1] - sizeOf(states[i + 1]) / 2f
            // 起点位于已完成区间内的连线使用已完成颜色
            linePaint.color = if (i < currentStep) colorLineFinished else colorLinePending
            canvas.drawLine(startX , cy, endX, cy, linePaint)
        }
        for (i in 0 until stepCount) {
            val cx = centers[i]
            val state = states[i]
            val size = sizeOf(state)
            val radius = size / 2f
            // Only COMPLETED nodes use colorCurrent; every other state is filled with colorPending
            // and is told apart by its icon and size.
            nodePaint.color = when (state) {
                NodeState.COMPLETED -> colorCurrent
                NodeState.CURRENT -> colorPending
                NodeState.FAILED -> colorPending
                NodeState.LOCKED -> colorPending
            }
            canvas.drawCircle(cx, cy, radius, nodePaint)
            when (state) {
                NodeState.COMPLETED -> drawIconCentered(canvas, completedIcon, cx, cy, iconSizeSmall)
                NodeState.CURRENT -> drawIconCentered(canvas, currentIcon, cx, cy, iconSizeNormal)
                NodeState.FAILED -> drawIconCentered(canvas, failedIcon, cx, cy, iconSizeNormal)
                NodeState.LOCKED -> drawIconCentered(canvas, pendingIcon, cx, cy, iconSizeSmall)
            }
        }
    }

    /**
     * 只有一个节点时整体居中；多个节点时按补齐到 [MAX_TASK_STEP_COUNT] 个节点计算间距
     * （不小于描边宽度），再整体水平居中。
     */
    private fun nodeCentersX(states: List<NodeState>): FloatArray {
        val viewWidth = width
        return when {
            states.isEmpty() -> FloatArray(0)
            states.size == 1 -> floatArrayOf((viewWidth - paddingLeft - paddingRight) / 2f + paddingLeft)
            else -> {
                val viewWidth = (width - paddingLeft - paddingRight)
                val canContainWidth = viewWidth.toFloat()
                // The divisor 5 is the number of gaps between six slots. Example at 1 dp = 1 px,
                // with 300 px free and states COMPLETED, CURRENT, LOCKED: the padded sum is 20 +
                // 30 + 4 × 20 = 130, so the gap is (300 − 130) / 5 = 34. The real width is then
                // 138, the row starts at 81, and the centres are 91, 150 and 209.
                val normalizeList = FallbackTaskProgressView.padStates(states)
                val sum = normalizeList.sumOf { sizeOf(it).toDouble() }
                val ideaGap = max(
                    ((canContainWidth - sum.toFloat()) / 5), stroke
                )
                val total = totalWidth(states, ideaGap)
                // Centring is clamped at 0, so a row wider than the free space starts at the left
                // padding.
                var left = paddingLeft.toFloat() + max(((canContainWidth - total) / 2f), 0f)
                FloatArray(states.size) { i ->
                    val size = sizeOf(states[i])
                    val center = size / 2f + left
                    left += size
                    if(i < states.lastIndex) {
                        left += ideaGap
                    }
                    center
                }

            }

        }
    }

    private fun sizeOf(state: NodeState): Float {
        return when (state) {
            NodeState.CURRENT -> currentNodeSize
            NodeState.COMPLETED -> completedNodeSize
            NodeState.FAILED -> currentNodeSize
            NodeState.LOCKED -> completedNodeSize
        }
    }

    /**
     * The order of checks matters. Indexes below currentStep are COMPLETED even when equal to
     * failedIndex, and CURRENT appears only when no failure is set. With stepCount 5 and
     * currentStep 2, failedIndex -1 gives COMPLETED, COMPLETED, CURRENT, LOCKED, LOCKED;
     * failedIndex 3 gives COMPLETED, COMPLETED, LOCKED, FAILED, LOCKED.
     */
    internal fun buildNodeStates(): List<NodeState> = List(stepCount) { index ->
        when {
            index < currentStep -> NodeState.COMPLETED
            index == failedIndex -> NodeState.FAILED
            failedIndex == -1 && index == currentStep -> NodeState.CURRENT
            else -> NodeState.LOCKED
        }
    }

    companion object {
        /**
         * padStates always returns this many entries, so the gap in nodeCentersX and the
         * unspecified width in onMeasure are computed for six slots.
         */
        const val MAX_TASK_STEP_COUNT = 6
        /**
         * 补齐为固定长度 [MAX_TASK_STEP_COUNT] 的列表，超出 [states] 范围的格子补 LOCKED，
         * 仅用于计算间距与宽度，不参与着色/绘制。
         */
        internal fun padStates(states: List<NodeState>) =
            List(MAX_TASK_STEP_COUNT) { i -> states.getOrElse(i) { NodeState.LOCKED } }
    }


    /** 绘制 size 的 icon 于 (cx, cy) */
    private fun drawIconCentered(canvas: Canvas, drawable: Drawable?, cx: Float, cy: Float, size: Float) {
        drawable ?: return
        val half = size / 2f
        // setBounds copies the values, so one Rect serves every icon; coordinates are truncated to
        // whole pixels.
        bounds.set((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
        drawable.bounds = bounds
        drawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        // A bounded spec gives the width directly. Otherwise the width comes from six padded slots
        // with 14 dp gaps: 30 + 5 × 20 + 5 × 14 = 200 dp when one large node lies in the first
        // six, and 190 dp when none does.
        val preferredWidth = if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            val states = FallbackTaskProgressView.padStates(buildNodeStates())
            (paddingLeft + paddingRight + totalWidth(states, pendingNodeSize)).toInt()

        }
        val preferredHeight = paddingTop + paddingBottom + currentNodeSize // 内容高度即为 currentNodeSize
        setMeasuredDimension(
            resolveSize(preferredWidth, widthMeasureSpec),
            resolveSize(preferredHeight.toInt(), heightMeasureSpec)
        )
    }

    internal fun totalWidth(states:List<NodeState>,idea:Float):Float {
        // Sums the diameters plus one gap between each neighbouring pair: sizes 20, 30, 20 with
        // gap 10 give 90, and an empty list gives 0.
        if(states.isEmpty()) return 0F
        var total = 0F
        val lastIndex = states.lastIndex
        states.forEachIndexed { index, s ->
             total += sizeOf(s)
             if(index < lastIndex) {
                 total += idea
             }
        }
        return total
    }
}
