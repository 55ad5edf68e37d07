/*
 * Hosts a vertical category list in a RecyclerView with a sliding highlight view drawn beneath it,
 * and ties that highlight to a paired ViewPager2 whose white background has its top-left corner
 * radius reshaped to meet the highlight. The selected category index maps to adapter position
 * index + 1. animateIndicatorToSelected moves the highlight to that row. syncIndicator runs on
 * every list layout change and turns the same row position into a corner radius through
 * setIndicatorOffset. setTabs loads items and posts resetToFirstTab, which reselects row 0,
 * scrolls to the top and restores the full corner. The corner logic does nothing until
 * setupWithViewPager2 has been called, because every corner path returns early while viewPager is
 * null.
 */
package com.calvotia.read.ui.widget

import app.util.DensityUtils
import app.callback.MultiCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvotia.read.model.Categories
import app.bookstore.CategoryAdapter
import skeleton.SkeletonConductor
import app.gallery.TabScrollListener
import app.gallery.TabTouchListener
import app.gallery.VerticalTabAction
import kotlin.math.abs
import com.calvotia.read.R

/**
 * 纵向标签栏容器，提供指示器动画、分类点击回调和与 ViewPager2 的联动
 */
class VerticalTabLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // #region ======================== 常量与构造 ========================

    /*** 指示器高度*/
    val tabHeight: Int = DensityUtils.dp(82f).toInt()
    /**
     * Extra upward shift subtracted in computeIndicatorOffset, so the highlight sits slightly
     * above the row's centre line.
     */
    val tabOffset: Int = DensityUtils.dp(3f).toInt()
    /**
     * Full corner radius, and also the upper bound that every corner offset is clamped to in
     * syncIndicator and setIndicatorOffset.
     */
    val cornerRadius: Float = DensityUtils.dp(15f).toFloat()
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    @JvmField
    val tabList: RecyclerView = RecyclerView(context).apply {
        // With itemAnimator null, row changes apply without animation, so the view tops read by
        // the indicator math are settled positions.
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        itemAnimator = null
    }

    /**
     * Highlight drawn under the list; in this class its vertical position is changed only through
     * translationY.
     */
    val indicator: View = View(context).apply {
        /** 指示器宽度 */
        val tabWidth = DensityUtils.dp(90f).toInt()
        layoutParams = FrameLayout.LayoutParams(tabWidth, tabHeight)
        // A decoded bitmap is stretched to exactly tabWidth by tabHeight; if decoding yields null,
        // a white rounded rectangle is used instead.
        val res = BitmapFactory.decodeResource(context.resources, 2131755278)
        if (res != null) {
            val scaled = Bitmap.createScaledBitmap(res, tabWidth, tabHeight, true)
            val drawable = BitmapDrawable(context.resources, scaled).apply {
                gravity = Gravity.FILL
                tileModeX = Shader.TileMode.CLAMP
                tileModeY = Shader.TileMode.CLAMP
            }
            background = drawable
        } else {
            background = GradientDrawable().apply {
                cornerRadius = DensityUtils.dp(15f).toFloat()
                setColor(Color.WHITE)
            }
        }
        isClickable = false
    }
    val tabAdapter = CategoryAdapter(context).apply {
        itemClickListener = MultiCallback(this@VerticalTabLayout, 17)
    }

    val listSelector = SkeletonConductor(tabList, tabAdapter, R.layout.item_vertical_tab, 20).apply {
        // 前两个条目与其余条目使用不同的布局
        rowLayouts = (
            IntArray(20) { index ->
                when (index) {
                    0 -> R.layout.item_vertical_tab_first
                    1 -> R.layout.item_vertical_tab_second
                    else -> R.layout.item_vertical_tab
                }
            }
        )
        dispatch()
    }

    /**
     * Selected category index, not an adapter position; each row sits one position later in the
     * adapter.
     */
    var selectedIndex: Int = DEFAULT_INDEX

    /**
     * Last top-left radius applied to the pager background; null means none has been applied yet,
     * which forces the next setIndicatorOffset to apply instead of skipping.
     */
    var indicatorOffset: Float? = null
    /**
     * Created lazily by setIndicatorOffset and reused, so radius changes mutate one drawable.
     */
    var indicatorDrawable: GradientDrawable? = null

    var viewPager: ViewPager2? = null
    var categoryClickListener: ((Categories) -> Unit)? = null

    // 触摸事件处理相关状态
    var isTouching = false
    var lastTouchX = 0f
    var lastTouchY = 0f

    // #endregion

    init {
        // The layout-change listener re-derives the corner radius whenever the list is laid out or
        // resized, since scrolling or new items move the selected row.
        tabList.addOnScrollListener(TabTouchListener(this))
        tabList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> syncIndicator() }
        tabList.addOnItemTouchListener(TabScrollListener(this))
        // The highlight is added first, so FrameLayout draws the list on top of it.
        addView(indicator)
        addView(tabList)
    }

    fun setOnCategoryClickListener(listener: ((Categories) -> Unit)?) {
        categoryClickListener = listener
    }

    fun setTabs(tabs: List<Categories>) {
        tabAdapter.setItems(tabs)
        selectedIndex = 0
        // Posted so the reset runs after the adapter's new items have had a chance to lay out.
        tabList.post { resetToFirstTab(this) }
    }

    fun setupWithViewPager2(viewPager: ViewPager2) {
        this.viewPager = viewPager
        // Both caches are cleared so the new pager gets a fresh drawable and the next call is not
        // skipped by the under-half-pixel check.
        indicatorDrawable = null
        indicatorOffset = null
        setIndicatorOffset(cornerRadius)
    }

    // #region ======================== 指示器 ========================
    fun computeIndicatorOffset(target: View): Float {
        // Centres the highlight on the row, then shifts it up by tabOffset; for example, a row
        // with top 200 and height 100 and a highlight 100 high gives 250 - 50 - tabOffset.
        val targetMiddle = target.height / 2f + target.top
        return targetMiddle - indicator.height / 2f - tabOffset.toFloat()
    }

    fun animateIndicatorToSelected(byScroll: Boolean, skipAnimation: Boolean) {
        // 适配器位置比选中下标大 1
        val targetAdapterPosition = selectedIndex + 1

        val layoutManager = tabList.layoutManager as LinearLayoutManager
        val targetView = layoutManager.findViewByPosition(targetAdapterPosition)
        // When the row is not attached, the highlight is parked out of view: one tabHeight above
        // the list if the target is above the visible range or nothing is laid out, at the list's
        // bottom edge if the target is below, and left in place otherwise.
        var destinationY: Float = targetView?.let { computeIndicatorOffset(it) }
            ?: run {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                when {
                    first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || targetAdapterPosition < first -> -tabHeight.toFloat()
                    targetAdapterPosition > last -> tabList.height.toFloat()
                    else -> indicator.translationY //不改变位置
                }
            }

        // Any running animation is cancelled first, so a new target does not race an older one.
        indicator.animate().cancel()

        // Only byScroll without skipAnimation animates, over 200 ms; the other two combinations
        // jump straight to the destination.
        if (skipAnimation)
            indicator.translationY = destinationY
        else if (byScroll)
            indicator.animate()
                .translationY(destinationY)
                .setDuration(200)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start()
        else
            indicator.translationY = destinationY
    }

    fun syncIndicator() {
        //  将 ViewPager 背景的圆角与已选中条目的位置同步
        viewPager ?: return

        val targetAdapterPosition = selectedIndex + 1
        // Soft cast: a missing or different layout manager keeps the current radius instead of
        // throwing.
        val layoutManager = tabList.layoutManager as? LinearLayoutManager
        val targetView = layoutManager?.findViewByPosition(targetAdapterPosition)

        setIndicatorOffset(when {
            // The row offset is clamped to 0..cornerRadius: a row at the very top, for example
            // offset -10, squares the pager's top-left corner to 0, while a row lower down, for
            // example offset 120 with radius 45, restores the full 45 curve.
            targetView != null -> computeIndicatorOffset(targetView)
                .coerceIn(0f, cornerRadius)

            layoutManager == null -> indicatorOffset ?: cornerRadius

            else -> {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                when {
                    first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION -> {
                        indicatorOffset ?: cornerRadius
                    }

                    // If the selected row has scrolled off above, the corner is square; if it is
                    // off below, the corner gets the full radius.
                    targetAdapterPosition < first -> 0f
                    targetAdapterPosition > last -> cornerRadius
                    else -> indicatorOffset ?: cornerRadius
                }
            }
        })
    }

    fun setIndicatorOffset(offset: Float) {  // 设置 ViewPager 背景左上角的圆角半径
        val pager = viewPager ?: return
        val cornerRadius = cornerRadius
        val clamped = offset.coerceIn(0f, cornerRadius)
        // A change under half a pixel returns before the radii are reassigned or the pager is
        // invalidated.
        indicatorOffset?.let {
            if (abs(it - clamped) < 0.5f) return
        }
        val bg = indicatorDrawable
        val background = bg ?: GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
        }.also { indicatorDrawable = it }
        // Assigned only when different, so repeated calls reuse the drawable already attached.
        if (pager.background != background) {
            pager.background = background
        }
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left: only top-left
        // follows the offset, top-right stays at the full radius and the bottom corners are
        // square.
        background.cornerRadii = floatArrayOf(
            clamped,
            clamped,
            cornerRadius,
            cornerRadius,
            0f,
            0f,
            0f,
            0f
        )
        indicatorOffset = clamped
        pager.invalidate()
    }
    // #endregion
    fun scrollToTopIfNeeded(newIndex: Int): Boolean {
        // Only a request for the first row can trigger this; any other index returns false without
        // touching the list.
        if (newIndex != DEFAULT_INDEX) {
            return false
        }
        val layoutManager = tabList.layoutManager as? LinearLayoutManager ?: return false
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            return false
        }
        val firstVisibleView = layoutManager.findViewByPosition(DEFAULT_INDEX)
        val deltaY = firstVisibleView?.top // 是否与顶部对齐

        // Scrolls when the list has moved past row 0, or when row 0 is visible but its top is not
        // 0: first visible 3, or row 0 with top -12, both scroll, while row 0 with top 0 does not.
        val lenMove = when {
            firstVisible > DEFAULT_INDEX -> true
            firstVisible == DEFAULT_INDEX && deltaY != null && deltaY != 0 -> true
            else -> false
        }
        if (lenMove) layoutManager.scrollToPositionWithOffset(DEFAULT_INDEX, 0)
        return lenMove
    }

    // #region ======================== 内部常量 ========================

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetTabsPosition(tabsView: VerticalTabLayout) = resetToFirstTab(tabsView)

        /** 选中第一个分类，列表滚回顶部并重置 ViewPager 背景圆角 */
        @JvmStatic fun resetToFirstTab(tabsView: VerticalTabLayout) {
            val adapter = tabsView.tabAdapter
            val recyclerView = tabsView.tabList
            // previousIndex -1 means no row was selected, so only the new row is refreshed; rows
            // are notified at index + 1 to match adapter positions.
            val previousIndex = adapter.selectedIndex
            adapter.selectedIndex = 0
            if (previousIndex != -1) {
                adapter.notifyItemChanged(previousIndex + 1)
            }
            adapter.notifyItemChanged(adapter.selectedIndex + 1)
            (recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(0, 0)
            // Restores the full top-left curve, since row 0 is now at the top.
            tabsView.setIndicatorOffset(tabsView.cornerRadius)
            // Posted so it runs after the scroll above has been handled.
            recyclerView.post(VerticalTabAction(tabsView, 0))
        }

        // 触点落在指示器范围内、但不在选中条目上时返回 true
        fun isIndicatorTouched(tabsView: VerticalTabLayout, event: MotionEvent): Boolean {
            val recyclerView = tabsView.tabList
            val indicatorView = tabsView.indicator
            val selectedAdapterIndex = tabsView.selectedIndex + 1
            // Returns false when there is no selection or the highlight is not measured yet, and
            // on the lines below when the selected row is not attached.
            if (tabsView.selectedIndex < DEFAULT_INDEX || indicatorView.width == 0 || indicatorView.height == 0) {
                return false
            }
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            val targetView = layoutManager.findViewByPosition(selectedAdapterIndex) ?: return false

            val indicatorLeft = indicatorView.left + indicatorView.translationX
            val indicatorRight = indicatorLeft + indicatorView.width
            val horizontallyInside =
                event.x >= indicatorLeft && event.x <= indicatorRight
            if (!horizontallyInside) {
                return false
            }

            // The vertical band is the highlight's translationY span clipped to the list height:
            // translationY -30 and height 80 in a list 500 high give a band of 0 to 50, and a band
            // lying wholly outside the list returns false.
            val indicatorTop = indicatorView.translationY
            val indicatorBottom = indicatorTop + indicatorView.height
            val parentHeight = recyclerView.height.toFloat()
            val clampedTop = indicatorTop.coerceAtLeast(0f)
            val clampedBottom = indicatorBottom.coerceAtMost(parentHeight)
            if (clampedBottom <= clampedTop) {
                return false
            }
            val verticallyInside =
                event.y >= clampedTop && event.y <= clampedBottom
            if (!verticallyInside) {
                return false
            }

            val itemTop = targetView.top.toFloat()
            val itemBottom = targetView.bottom.toFloat()
            // Touches over the selected row itself are excluded, so only the part of the highlight
            // that sticks out beyond that row counts.
            val overlapsItem = event.y >= itemTop && event.y <= itemBottom
            return !overlapsItem
        }
    }
    // #endregion
}
