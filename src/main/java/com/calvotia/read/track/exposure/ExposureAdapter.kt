/*
 * Base adapter that keeps at most one BookExposureTracker, tied to the RecyclerView it is attached
 * to, and clears exposure tags from recycled views. Attaching releases any earlier tracker and
 * builds a new one only when exposure is enabled, seeded with the last visibility; detaching
 * releases it. setVisible stores visibility and forwards it to whatever tracker exists.
 */
package com.calvotia.read.track.exposure

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import ui.click.BaseAdapter
import ui.click.ItemHolder

abstract class ExposureAdapter(
    items: MutableList<Any>,
    private val exposureLifecycleOwner: LifecycleOwner,
    private val exposureEnabled: Boolean,
) : BaseAdapter<Any>(items) {

    /**
     * Remembered so that a tracker built on a later attach starts with the current page
     * visibility.
     */
    private var visible: Boolean = false
    @JvmField
    var exposureContext: BookExposureListContext? = null
    @JvmField
    var exposureTracker: BookExposureTracker? = null

    /**
     * 回收时清掉 holder 视图上的曝光绑定。
     */
    override fun onViewRecycled(holder: ItemHolder) {
        clearTag(holder)
        super.onViewRecycled(holder)
    }

    open fun clearTag(holder: ItemHolder) {
        // Recycled holders drop their Binding, so a reused view carries no stale target until it
        // is bound again.
        holder.itemView.setTag(R.id.exposure_tag, null)
    }

    /**
     * 给全部列表一个统一的可见性入口。
     *
     * 这里不直接记录任何曝光，只把状态下推给当前 tracker。
     */
    open fun setVisible(visible: Boolean) {
        this.visible = visible
        exposureTracker?.setPageVisible(visible)
    }

    /**
     * RecyclerView 挂接时，释放旧的 tracker，并在启用曝光时创建新的 tracker。
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        exposureTracker?.release()
        exposureTracker = null
        if (!exposureEnabled) return
        exposureTracker = BookExposureTracker(
            recyclerView = recyclerView,
            lifecycleOwner = exposureLifecycleOwner,
            pageVisible = visible
        )
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        exposureTracker?.release()
        exposureTracker = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
