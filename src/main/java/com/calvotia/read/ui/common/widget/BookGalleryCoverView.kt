/*
 * Shows a horizontal strip of book covers in which one item counts as selected. setup installs a
 * horizontal layout manager and an item decoration that pads the first and last items so they can
 * reach the middle. It also adds a scroll listener that, whenever scrolling stops, snaps the
 * selected item into place and reports its position. The selected position is either the child
 * nearest the view's centre or the first visible item, plus positionOffset. After setup, a posted
 * 10px smooth scroll ends in an idle state, which runs that snap and callback once without user
 * input.
 */
package com.calvotia.read.ui.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.ui.reader.retain.RetainBookAdapter
import recycler.BaseRecyclerView
import app.util.DensityUtils
class BookGalleryCoverView(
    context: Context,
    attrs: AttributeSet?
) : BaseRecyclerView(context, attrs, 0) {

    private val itemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
                // Half the space left beside one item. For a 360px view and 60px items this is
                // 150px, so the first item can sit in the middle and the last item can scroll
                // there too.
                val edgeOffset = (parent.width - itemWidth) / 2
                // Interior items get half the spacing on each side, so neighbours end up a full
                // itemSpacing apart.
                outRect.left = if (position == 0) edgeOffset else itemSpacing / 2
                outRect.right = if (position == lastPosition) edgeOffset else itemSpacing / 2
            }
        }
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read once so that the position centred and the position reported are the
                    // same.
                    val position = selectPosition
                    centerItem(position)
                    onSelectedListener?.invoke(position)
                }
            }
        }
    }

    /**
     * These are defaults until setup replaces them. The decoration reads them at layout time,
     * which is why setup assigns them before setting the adapter.
     */
    private var itemSpacing: Int = DensityUtils.dpToPx(15f).toInt()
    private var itemWidth: Int = DensityUtils.dpToPx(60f).toInt()

    /**
     * Added to the first visible position (the middle one when centered) to get the selected
     * position.
     */
    private var positionOffset = 0

    /**
     * When true, items are centered on the view's horizontal midpoint.
     */
    private var centered = false
    private var onSelectedListener: ((Int) -> Unit)? = null
    private val initialScroll = Runnable {
        smoothScrollBy(10, 0)
    }

    fun setup(
        adapter: RetainBookAdapter,
        coverIconWidth: Int = DensityUtils.dpToPx(60f).toInt(),
        onSelected: ((Int) -> Unit)? = null,
        center: Boolean = false
    ) {
        itemWidth = coverIconWidth
        itemSpacing = DensityUtils.dpToPx(15f).toInt()
        centered = center
        onSelectedListener = onSelected

        layoutManager = linearLayoutManager
        setAdapter(adapter)

        // The decoration and listener are single lazy instances, so removing before adding keeps
        // repeated setup calls from stacking duplicate offsets or callbacks.
        removeItemDecoration(itemDecoration)
        addItemDecoration(itemDecoration)
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
        post(initialScroll)
    }

    /**
     * With no laid-out children either branch yields RecyclerView.NO_POSITION (-1), which
     * positionOffset then shifts.
     */
    val selectPosition: Int
        get() = (if (centered) middlePosition()
        else (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) + positionOffset

    private fun middlePosition(): Int {
        val rect = Rect()
        var best: View? = null
        var bestDistance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            linearLayoutManager.getDecoratedBoundsWithMargins(child, rect)
            // Measures from the child's decorated centre, offsets included, to the view's centre.
            // The comparison is strict, so on a tie the earlier child wins.
            val distance = Math.abs((rect.left + rect.right) / 2f - width / 2f)
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best?.let { getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
    }

    override fun onDetachedFromWindow() {
        // Drops a pending initial scroll so it cannot run after the view has left the window.
        removeCallbacks(initialScroll)
        super.onDetachedFromWindow()
    }

    fun centerItem(position: Int) {
        try {
            // Converts an adapter position to a child index, taking children to follow adapter
            // order from the first visible item; for example, position 7 with first visible 5
            // gives child 2.
            val childVisiblePosition =
                position - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // An index with no child gives null here, and the dereference that follows throws into
            // the catch below.
            val view = getChildAt(childVisiblePosition)
            // Target x for the item's centre: the view's midpoint when centered, otherwise the
            // decorated centre of an interior item whose decorated bounds start at x = 0.
            val centerX = if (centered) width / 2 else (view.width + itemSpacing) / 2
            val rect = Rect()
            linearLayoutManager.getDecoratedBoundsWithMargins(view, rect)
            val viewCenterX = (rect.left + rect.right) / 2f
            if (centerX.toFloat() == viewCenterX) return
            // A centre at 230 with a target of 180 gives dx 50, which moves the content 50px to
            // the left.
            val dx = (viewCenterX - centerX).toInt()
            smoothScrollBy(dx, 0)
        } catch (e: Exception) {
            // Any failure falls back to scrolling to the same position.
            scrollToPosition(position)
        }
    }
}
