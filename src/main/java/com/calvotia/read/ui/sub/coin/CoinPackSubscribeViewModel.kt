/*
 * Keeps the coin-pack subscription screen's state as separate MutableStateFlows that the fragment
 * collects: the loaded subscription info and advert config, the option list, and the current
 * selection. selectOption is the one method here that changes the selection, and it writes period,
 * option, index and product together so they describe the same choice.
 */
package com.calvotia.read.ui.sub.coin

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.flow.MutableStateFlow

class CoinPackSubscribeViewModel(
    private val purchaseRepository: PurchaseRepository
) : ViewModel() {
    val subscriptionInfo = MutableStateFlow<SubscriptionInfoBean?>(null)
    val advertsConfig = MutableStateFlow<AdvertsConfig?>(null)
    /**
     * Monthly is the period in effect before any option has been picked.
     */
    val selectedPeriod = MutableStateFlow(CoinPackPeriod.Monthly)
    val options = MutableStateFlow<List<CoinPackSubscriptionOption>>(emptyList())
    val selectedOption = MutableStateFlow<CoinPackSubscriptionOption?>(null)
    val selectedProduct = MutableStateFlow<SubscriptionInfoBean.ProductBean?>(null)
    val selectedIndex = MutableStateFlow<Int?>(null)
    var selectedProductId: String? = null

    /**
     * Each call overwrites all four selection flows; a StateFlow does not emit when the new value
     * equals the current one, so picking the same option again does not notify collectors a second
     * time.
     */
    fun selectOption(option: CoinPackSubscriptionOption, index: Int) {
        selectedPeriod.value = option.period
        selectedOption.value = option
        selectedIndex.value = index
        selectedProduct.value = option.product
    }

    companion object {
    }
}
