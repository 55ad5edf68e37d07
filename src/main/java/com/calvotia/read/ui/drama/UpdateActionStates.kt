/*
 * Reads the current map of unlockPricesFlow once, so later changes take effect only on the next
 * call.
 */
package com.calvotia.read.ui.drama

/**
 * 将视图模型中的最新状态逐项同步到列表适配器，并刷新页面状态。
 */
internal fun ShortDramaFeedActivity.updateActionStates() {
    feedViewModel.unlockPricesFlow.value.values.forEach(feedAdapter::updateActionState)
    refreshPageState()
}
