/*
 * Wraps a scrollable first child inside a ViewPager2 so that drags along the pager's axis scroll
 * the child while it can still move that way. Drags across that axis, or drags where the child is
 * at its edge, are left to the pager. Every decision is made in onInterceptTouchEvent. It works by
 * toggling requestDisallowInterceptTouchEvent on the parent, which propagates up to the pager. The
 * host itself never intercepts beyond FrameLayout's default behavior.
 */
package com.calvotia.read.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

//用于父 ViewPager 与子 RecyclerView 嵌套并存的手势共存：
//- 允许水平滑动：仅当 RecyclerView 在当前方向“可水平滑动”时禁止父 ViewPager 拦截，否则允许父 ViewPager 处理水平滑动
//- 允许垂直滑动：仅当自身在当前方向“可垂直滑动”时禁止父 ViewPager 拦截，否则允许父 ViewPager 处理垂直滑动

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private fun getChildScrollableView(): View? {
        // 约束：影响滑动的子视图必须放在 NestedScrollableHost 的第一个 child
        return getChildAt(0)
    }

    /**
     * Walks up every ancestor, not just the direct parent, so the host can sit at any depth inside
     * the pager's page.
     */
    private fun getParentViewPager(): ViewPager2? {
        var current = parent
        while (current != null && current !is ViewPager2) {
            current = current.parent
        }
        return current as? ViewPager2
    }

    private fun canScrollInOrientation(delta: Float, orientation: Int): Boolean {
        val child = getChildScrollableView() ?: return false
        // Finger movement is opposite to scroll direction: a positive delta, such as dragging
        // right, asks whether the child can scroll toward its start (direction −1).
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            RecyclerView.HORIZONTAL -> child.canScrollHorizontally(direction)
            RecyclerView.VERTICAL -> child.canScrollVertically(direction)
            else -> false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val vpTwo = getParentViewPager()
        val orientation = vpTwo?.orientation ?: return super.onInterceptTouchEvent(event)

        // 子视图在该方向上两侧都无法滚动时不做处理
        if (!canScrollInOrientation(-1f, orientation) && !canScrollInOrientation(1f, orientation)) {
            return super.onInterceptTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stored only on down, so every move delta is measured from the touch-down point,
                // not from the previous move.
                lastTouchX = event.x
                lastTouchY = event.y
                // 按下时先禁止父 View 拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - lastTouchX
                val deltaY = event.y - lastTouchY

                val isVpHorizontal = orientation == RecyclerView.HORIZONTAL
                // Halving movement along the pager's axis favors the cross axis. In a horizontal
                // pager, dx 40 and dy 25 become 20 and 25, so the drag counts as vertical.
                val scaleX = if (isVpHorizontal) 0.5f else 1f
                val scaleY = if (isVpHorizontal) 1f else 0.5f
                val xDiff = abs(deltaX) * scaleX
                val yDiff = abs(deltaY) * scaleY

                // 运动距离未超过阈值时不处理，防止手指按下时的抖动
                val touchSlop = touchSlop.toFloat()
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    // 判断本次手势是否以垂直方向为主
                    val isAmbitionVerticalMove = yDiff > xDiff
                    val shouldAccept = isVpHorizontal == isAmbitionVerticalMove
                    if (shouldAccept) {
                        // 手势方向与 ViewPager 方向垂直，允许父 View 拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 只要子 RecyclerView 还能滑动则不允许父 ViewPager 拦截事件
                        val direction = if (isVpHorizontal) deltaX else deltaY
                        // Keeps blocking the pager only while the child can still scroll in the
                        // dragged direction; at the edge the pager takes over.
                        parent.requestDisallowInterceptTouchEvent(canScrollInOrientation(direction, orientation))
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Clears the block once the gesture ends, so the next gesture starts from the
                // parent's normal interception behavior.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
