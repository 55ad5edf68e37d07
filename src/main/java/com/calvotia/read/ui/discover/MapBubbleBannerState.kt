/*
 * Last step of the popup check: when the local flag says a book recommendation is due and none is
 * cached, it fetches one marketing popup and caches it. An empty or failed response marks the
 * recommendation as shown, so it is not requested again until due. If a popup is cached and
 * earlier steps left room, the queue is shown; the cached item is emitted either way.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.data.remote.v2.ApiSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.Logger2
internal suspend fun mapBubbleBannerState(viewModel: DiscoverViewModel, value: Boolean): Flow<BubbleBannerItem?> {

        Logger2.log("DiscoverViewModel","检查本地 flag 判断 是否显示推荐弹窗 = ${ DataManager.getInstance().isBookRecommendDiscoverDue()}")

        if (DataManager.getInstance().isBookRecommendDiscoverDue()) {
            if (viewModel.bubbleBannerItem == null) {
                Logger2.log("DiscoverViewModel","Discover 接口请求调用 api/v1/marketing/popups")

                // Any response other than ApiSuccess, failures included, counts as no popup.
                val response = viewModel.marketingPopupRepositoryV2.getMarketingPopup(1)
                val data = when (response) {
                    is ApiSuccess -> response.data
                    else -> null
                }
                viewModel.bubbleBannerItem = data
                Logger2.log("DiscoverViewModel","Dicover 返回数据 ${viewModel.bubbleBannerItem}")

                if(data == null){
                    Logger2.log("DiscoverViewModel","Dicover 返回数据 popupItem ==null  setBookRecommendDiscoverStatus()")

                    DataManager.getInstance().markBookRecommendDiscoverShown()
                }
            }
        }


    // value is false when the offer or guide unlock step already took the queue.
    if (viewModel.bubbleBannerItem != null && value) {
        Logger2.log("DiscoverViewModel","接口返回数据 popupItem = ${viewModel.bubbleBannerItem}  ---> showSchedulerDialogIfNeed() ")
        viewModel.showSchedulerDialogIfNeed()
    }
    return flowOf(viewModel.bubbleBannerItem)
}
