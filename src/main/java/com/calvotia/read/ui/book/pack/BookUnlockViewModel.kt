/*
 * Holds the observable state of a batch unlock screen as state flows. It also checks whether the
 * user's combined coin and bonus balance covers the selected batch's discount price.
 */
package com.calvotia.read.ui.book.pack

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.flow.MutableStateFlow

class BookUnlockViewModel(
    private val bookRepository: BookRepository
) : ViewModel() {

    val loading = MutableStateFlow<Boolean?>(null)
    val unlockBatchSku: MutableStateFlow<UnlockBatchSku?> = MutableStateFlow(null)
    val batchCount = MutableStateFlow<Int?>(8)
    val unlockResult = MutableStateFlow<Boolean?>(null)
    val errorMessage = MutableStateFlow<String?>(null)
    val unlockedBatch = MutableStateFlow<Int?>(null)

    fun canAffordUnlock(): Boolean {
        // With no batch selected, the unlock is reported as not affordable.
        val sku = unlockBatchSku.value ?: return false
        val u = UserInfoManager.getInstance().getUserInfo()
        val balance = u.coin + u.bonus
        // Example: coin 30 plus bonus 15 gives 45, so a discount price of 40 passes and 50 fails.
        return balance >= sku.discountPrice.toInt()
    }
}
