package com.calvotia.read.ui.book.pack

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.flow.MutableStateFlow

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
     * This starts at 8 until another value is set.
     */
    val minimumCount = MutableStateFlow<Int>(8)
    val unlockedChapters = MutableStateFlow<Int?>(null)
    // 批量解锁请求完成时间戳
    val unlockResult = MutableStateFlow<Long?>(null)
    val selectedCount = MutableStateFlow<Int?>(null)

    /**
     * This expects indices in ascending order with no duplicates, and merges consecutive runs. For
     * example, [1,2,3,5,7,8] gives "[1-3, 5, 7-8]". An empty list gives "[]".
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
        // With no package selected, the user is never treated as able to afford one.
        val sku = selectedSku.value ?: return false
        val userInfoBean = UserInfoManager.getInstance().userInfo
        val coin = userInfoBean.coin
        val bonus = userInfoBean.bonus
        // Coins and bonus are pooled. For example, coin 30 + bonus 20 = 50 covers a discount price
        // of 50.
        return (coin + bonus) >= sku.getDiscountPrice().toInt()
    }
}
