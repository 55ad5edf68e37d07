/*
 * Shows at most one home popup by emitting to its flow, in priority order: limited-time offer,
 * guide ad unlock, bubble banner, then async attribution dialog.
 */
package com.calvotia.read.ui.discover

import logging.Logger2
internal fun showSchedulerDialogIfNeedAction(viewModel: DiscoverViewModel) {
    // When dialogVisible is false nothing is emitted and cached items wait for a later call.
    if (!viewModel.dialogVisible) {
        Logger2.log("AsyncAttribution", "首页弹窗队列暂不可展示: canShowDialog=false")
        return
    }
    when {
        viewModel.subProduct != null -> viewModel.bannerState.tryEmit(Unit)
        viewModel.guideAdUnlock != null -> viewModel.subscriptionState.tryEmit(viewModel.guideAdUnlock!!)
        else -> {
            Logger2.log("DiscoverViewModel","emit popupItem = ${viewModel.bubbleBannerItem}")
            when {
                viewModel.bubbleBannerItem != null -> viewModel.popupState.tryEmit( viewModel.bubbleBannerItem!!)
                // The attribution dialog shows only when none of the other three is cached.
                viewModel.asyncAttributionDialogState != null -> {
                    val dialogState = viewModel.asyncAttributionDialogState!!
                    Logger2.log("AsyncAttribution", "首页弹窗队列展示异步补偿归因弹窗: action=${dialogState.action}")
                    viewModel.dialogState.tryEmit(Unit)
                }
            }
        }
    }
}
