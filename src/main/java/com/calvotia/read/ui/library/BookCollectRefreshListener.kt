/*
 * Receives the refresh layout's two callbacks for one collect page. One asks the fragment's view
 * model for the next page of the fragment's tab unless a load is running or no more data remains.
 * The other starts a refresh load.
 */
package com.calvotia.read.ui.library

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BookCollectRefreshListener(
    private val fragment: BookCollectPageFragmentV2,
    private val refreshLayout: SmartRefreshLayout,
) : Y8.e_2, Y8.d_2 {
    override fun a(event: V8.d_2) {
        val viewModel = fragment.viewModel
        val tab = fragment.tab
        val state = viewModel.stateOf(tab)
        // A running load is checked first, so the event is ignored even when hasMore is already
        // false.
        val result = when {
            state.isLoading -> BookCollectLoadMoreResult.Ignored
            !state.hasMore -> BookCollectLoadMoreResult.NoMoreData
            else -> {
                viewModel.load(tab, BookCollectLoadType.LoadMore, false)
                BookCollectLoadMoreResult.Started
            }
        }
        when (result) {
            BookCollectLoadMoreResult.Started -> refreshLayout.p()
            BookCollectLoadMoreResult.NoMoreData -> refreshLayout.n()
            BookCollectLoadMoreResult.Ignored -> Unit
        }
    }

    override fun c(event: V8.d_2) {
        refreshLayout.z(false)
        fragment.viewModel.load(fragment.tab, BookCollectLoadType.Refresh, false)
    }
}
