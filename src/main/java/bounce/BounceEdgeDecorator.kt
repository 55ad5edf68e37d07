package bounce

import androidx.recyclerview.widget.RecyclerView
import bounceadapter.RecyclerViewBounceAdapter

/**
 * Watches the edges of a list laid out along [orientation] (0 horizontal, 1 vertical) and reports
 * each scroll-state change to [stateListener].
 */
class BounceEdgeDecorator(adapter: RecyclerViewBounceAdapter, val orientation: Int) : BounceDecor {
    var stateListener: BounceStateListener? = null
    private var state = RecyclerView.SCROLL_STATE_IDLE

    init {
        adapter.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val last = state
                state = newState
                stateListener?.onRefresh(this@BounceEdgeDecorator, newState, last)
            }
        })
    }
}
