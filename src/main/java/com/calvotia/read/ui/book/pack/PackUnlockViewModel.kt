/*
 * Holds the unlock sheet's state as flows. initData loads the packages and selects the first one,
 * and selectPackItem updates selectedSku and selectedCount. unlockBatchChapters sends the selected
 * package to the repository and passes each response to BulkUnlockCollector, which writes
 * unlockResult and unlockedChapters back here. loadState is 1 while an unlock request is being
 * collected and null otherwise.
 */
package com.calvotia.read.ui.book.pack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.event.BulkUnlockEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 批量解锁视图模型
 */
class PackUnlockViewModel(
    val bookRepository: BookRepository
) : ViewModel() {
    // 内部状态（Flow）
    val loadState = MutableStateFlow<Int?>(null)
    val selectedSku = MutableStateFlow<UnlockBatchSku?>(null)
    /**
     * Starts at 8, and initData overwrites it with the number of packages returned.
     */
    val minimumCount = MutableStateFlow<Int>(8)
    val unlockedChapters = MutableStateFlow<Int?>(null)
    // 批量解锁请求完成时间戳
    val unlockResult = MutableStateFlow<Long?>(null)
    val selectedCount = MutableStateFlow<Int?>(null)
    /**
     * The packages offered for the chapter, shown by the sheet's list.
     */
    val skuList = ArrayList<UnlockBatchSku>()
    /**
     * With no replay and one extra buffer slot, tryEmit never suspends, and a message emitted
     * while nobody collects is dropped.
     */
    val errorMessage = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    // 取章节起的批量解锁套餐，默认选中第一个
    fun initData(chapterId: String?, bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of the repository flow is used, and a null chapterId is sent
            // as an empty string.
            val resp = bookRepository.getUnlockBatchSkus(bookId, chapterId.orEmpty()).first()
            val list = resp.data
            if (resp.isSuccess && list != null) {
                skuList.clear()
                skuList.addAll(list)
                // An empty list selects nothing and sets minimumCount to 0.
                list.firstOrNull()?.let { selectPackItem(it) }
                minimumCount.value = list.size
            } else {
                errorMessage.tryEmit(resp.message)
            }
        }
    }

    fun selectPackItem(sku: UnlockBatchSku) {
        selectedSku.value = sku
        // A non-numeric chapterCount leaves selectedCount null.
        selectedCount.value = sku.chapterCount.toIntOrNull()
    }

    // 按选中套餐批量解锁，结果交给 BulkUnlockCollector
    fun unlockBatchChapters(
        chapterId: String,
        bookId: String,
        position: BulkUnlockEvent.Position,
        planId: String?,
        groupId: String?,
        enrolledTs: String?
    ) {
        // Without a selected package, the call does nothing and sets no load state.
        val sku = selectedSku.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            loadState.value = 1
            bookRepository.unlockBatchChapters(bookId, hashMapOf("chapter_id" to chapterId, "chapter_count" to sku.chapterCount))
                .collect(BulkUnlockCollector(this@PackUnlockViewModel, bookId, chapterId, position, planId.orEmpty(), groupId.orEmpty(), enrolledTs.orEmpty()))
            loadState.value = null
        }
    }

    /**
     * Collapses runs of consecutive values, so [1, 2, 3, 5, 7, 8] gives "[1-3, 5, 7-8]". Values
     * are compared only with their neighbor, so unsorted or repeated values start new ranges, and
     * [3, 3] gives "[3, 3]".
     */
    fun formatChapterRanges(indices: List<Int>): String {
        if (indices.isEmpty()) return "[]"
        val ranges = mutableListOf<String>()
        var start = indices.first()
        var end = start

        for (i in indices.drop(1)) {
            if (i == end + 1) {
                end = i
            } else {
                ranges.add(if (start == end) "$start" else "$start-$end")
                start = i
                end = i
            }
        }
        ranges.add(if (start == end) "$start" else "$start-$end")

        return ranges.joinToString(prefix = "[", postfix = "]")
    }

    fun canAffordSelectedSku(): Boolean {
        val sku = selectedSku.value ?: return false
        val userInfoBean = UserInfoManager.getInstance().userInfo
        val coin = userInfoBean.coin
        val bonus = userInfoBean.bonus
        // Coins and bonus are pooled, so coin 30 and bonus 20 can afford a discount price of 50.
        return (coin + bonus) >= sku.discountPrice.toInt()
    }
}
