/*
 * Spreads horizontal spacing evenly across single-span cells of a GridLayoutManager and adds top
 * spacing to the first row. Other rows get no vertical offset, and cells spanning more than one
 * column get no offsets at all.
 */
package app.bookstore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = DensityUtils.dp(15f)
    private val verticalSpacing = DensityUtils.dp(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val position = parent.getChildAdapterPosition(view)
        val spanIndex = params?.spanIndex ?: return
        val spanSize = params.spanSize
        if (position == RecyclerView.NO_POSITION || spanSize != 1) {
            return
        }

        val spanCount = layoutManager.spanCount
        val spacing = horizontalSpacing

        // 根据当前项的起始列位置计算间距
        val left = spacing - (spanIndex * spacing / spanCount)
        val right = ((spanIndex + 1) * spacing / spanCount)

        // 处理RTL
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.left = if (isRtl) right else left
        outRect.right = if (isRtl) left else right

        // 垂直间距
        val isFirstRow = position - spanIndex == 0 ||
                layoutManager.spanSizeLookup.getSpanSize(position - spanIndex - 1) == spanCount

        if (isFirstRow) {
            outRect.top = verticalSpacing
        }
    }
}
