package com.calvotia.read.ui.sub.coin

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.flow.MutableStateFlow

class CoinPackViewModel(
    val purchaseRepository: PurchaseRepository
) : ViewModel() {

    /**
     * Starts null; collectors skip a null emission, leaving the page unchanged until a value is
     * set.
     */
    val subscriptionInfo = MutableStateFlow<SubscriptionInfoBean?>(null)
    val errorState = MutableStateFlow<Boolean?>(null)
    val selectedProduct = MutableStateFlow<SubscriptionInfoBean.ProductBean?>(null)
    /** Page style selector; 1 picks the alternate resources. */
    val styleIndex = MutableStateFlow<Int?>(null)

}
