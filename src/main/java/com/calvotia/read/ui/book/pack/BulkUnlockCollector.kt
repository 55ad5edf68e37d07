/*
 * Handles the response of one bulk chapter unlock. It stamps the view model's unlockResult with
 * the current time. When the response succeeds with data, it logs the returned chapter range and
 * charges, requests fresh user info, sends a BulkUnlockEvent and publishes the unlocked count to
 * unlockedChapters before clearing the chapter cache. PackUnlockViewModel.unlockBatchChapters
 * creates one per request and collects the repository flow into it on the IO dispatcher.
 */
package com.calvotia.read.ui.book.pack

import com.calvotia.read.model.BulkChapters
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.track.event.BulkUnlockEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger2
// 批量解锁接口结果收集器：记录请求完成时间，成功时打印日志、上报埋点并更新解锁章节数
class BulkUnlockCollector(
    val viewModel: PackUnlockViewModel,
    val bookId: String,
    val chapterId: String,
    val position: BulkUnlockEvent.Position,
    val adTestPlanId: String,
    val adTestGroupId: String,
    val adTestJoinTime: String
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value must be an HttpResult; any other type, or null, makes this cast throw.
        val result = value as HttpResult<*>
        val vm = viewModel

        // 无论成功与否都记录请求完成时间
        vm.unlockResult.value = System.currentTimeMillis()

        // A success flag with null data counts as failure and returns here, after unlockResult has
        // already been stamped, so observers of that timestamp hear about failed requests too.
        val ok = result.isSuccess() && result.getData() != null
        if (!ok) return
        val data = result.getData() as BulkChapters?

        // 提取返回的章节 idx 列表并格式化范围展示
        val chapterIdxList: List<Int> = data?.thousandWordPrices?.keys
            ?.mapNotNull { it.toIntOrNull() }
            ?.sorted() ?: emptyList()

        // Keys of thousandWordPrices that are not numbers are dropped before sorting, so keys "7",
        // "3", "x", "4" give [3, 4, 7] and the range text "[3-4, 7]".
        val chapterRangeText = vm.formatChapterRanges(chapterIdxList)
        val unlockCount = data?.unlockChapterCount
        val priceChapterCount = data?.thousandWordPrices?.size ?: 0
        val chapterIdxText = chapterIdxList.joinToString(prefix = "[", postfix = "]")

        // 扣费/支付信息
        val coinsCost = data?.coin
        val bonusCost = data?.bonus

        Logger2.log(
            "PackUnlockViewModel",
            "批量解锁接口成功：bookId=$bookId, chapterId=$chapterId, 接口解锁章节数=$unlockCount" +
                ", 返回价格章节数=$priceChapterCount, 返回章节范围=$chapterRangeText" +
                ", 返回章节idx=$chapterIdxText, 扣coin=$coinsCost, 扣bonus=$bonusCost" +
                ", 选中套餐章节数=${vm.selectedSku.value?.chapterCount}"
        )
        UserInfoManager.getInstance().fetchUserInfo(null)

        // Falls back to 1 when the selected package's chapter count was not parsed.
        var chapterStartIndex = vm.selectedCount.value ?: 1
        // An empty price map is reported to tracking as null rather than as an empty map.
        val unlockMapForTrack = data?.thousandWordPrices?.takeIf { it.isNotEmpty() }

        val priceOrigin = vm.selectedSku.value?.totalPrice
        val pricePay = vm.selectedSku.value?.discountPrice

        // 上报批量解锁埋点
        BulkUnlockEvent().apply {
            this.position = this@BulkUnlockCollector.position
            this.bookId = this@BulkUnlockCollector.bookId
            this.chapterStartIndex = chapterStartIndex
            this.unlockChaptersCount = unlockCount
            this.chapterPrices = unlockMapForTrack
            this.priceOrigin = priceOrigin
            this.pricePay = pricePay
            this.coinsCostAmount = coinsCost
            this.bonusCostAmount = bonusCost
            this.adTestPlanId = this@BulkUnlockCollector.adTestPlanId
            this.adTestGroupId = this@BulkUnlockCollector.adTestGroupId
            this.adTestJoinTime = this@BulkUnlockCollector.adTestJoinTime
        }.send()

        // 通知已解锁章节数
        vm.unlockedChapters.value = data?.unlockChapterCount
        // Clearing the cache runs on the IO dispatcher, and emit suspends until it finishes, so
        // the repository flow's collection ends only after the cache is cleared.
        withContext(Dispatchers.IO) {
            vm.bookRepository.clearChapterCache()
        }
    }
}
