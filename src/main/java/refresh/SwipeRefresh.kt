package refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The layout keeps its child but takes no pull-down refresh or load-more gesture. */
fun SmartRefreshLayout.disableSwipeRefresh() {
    setEnableRefresh(false)
    setEnableLoadMore(false)
}
