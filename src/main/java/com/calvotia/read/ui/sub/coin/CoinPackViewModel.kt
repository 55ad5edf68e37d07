/*
 * Holds the coin pack page state as StateFlows that the fragment's collectors and binders read.
 * initData loads subscription info from PurchaseRepository, reports failure through errorState,
 * turns the products into themed options, and publishes options and then subscriptionInfo. It then
 * selects an option. selectedProductId must be set before the load finishes in order to affect
 * that initial choice.
 */
package com.calvotia.read.ui.sub.coin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CoinPackViewModel(
    val purchaseRepository: PurchaseRepository
) : ViewModel() {

    val subscriptionInfo = MutableStateFlow<SubscriptionInfoBean?>(null)
    val errorState = MutableStateFlow<Boolean?>(null)
    @JvmField
    val selectedProduct = MutableStateFlow<SubscriptionInfoBean.ProductBean?>(null)
    /** Page style selector; 1 picks the alternate resources. */
    val styleIndex = MutableStateFlow<Int?>(null)
    val advertsConfig = MutableStateFlow<AdvertsConfig?>(null)
    val selectedPeriod = MutableStateFlow(CoinPackPeriod.Monthly)
    val options = MutableStateFlow<List<CoinPackSubscriptionOption>>(emptyList())
    val selectedOption = MutableStateFlow<CoinPackSubscriptionOption?>(null)
    val selectedIndex = MutableStateFlow<Int?>(null)
    /**
     * This is a plain field rather than a flow, and it is read once per load.
     */
    var selectedProductId: String? = null

    /**
     * This keeps period, option, index and product in step. selectProduct updates only the index
     * and product, leaving selectedOption and selectedPeriod as they were.
     */
    fun selectOption(option: CoinPackSubscriptionOption, index: Int) {
        selectedPeriod.value = option.period
        selectedOption.value = option
        selectedIndex.value = index
        selectedProduct.value = option.product
    }

    fun selectProduct(index: Int, product: SubscriptionInfoBean.ProductBean) {
        selectedIndex.value = index
        selectedProduct.value = product
    }

    /**
     * Loads the coin packs; a weekly pack takes the weekly theme, the first monthly one the
     * primary theme and the rest the secondary. The pre-selected product, else the first, is
     * selected.
     */
    fun initData() {
        viewModelScope.launch {
            val info = androidx.work.impl.model.f_2.g0(purchaseRepository.getCoinPackSubscription())
            // The flag is set before the null check, so collectors see false on success and true
            // on failure.
            errorState.value = info == null
            info ?: return@launch
            // Null products yield an empty option list.
            val list = info.products.orEmpty().mapIndexed { index, product ->
                val weekly = product.period == "P1W"
                // For example, periods P1M, P1W and P1M map to MonthlyPrimary, Weekly and
                // MonthlySecondary, since the primary theme depends on list index 0.
                val theme = if (weekly) CoinPackTheme.Weekly else if (index == 0) CoinPackTheme.MonthlyPrimary else CoinPackTheme.MonthlySecondary
                CoinPackSubscriptionOption(product, if (weekly) CoinPackPeriod.Weekly else CoinPackPeriod.Monthly, theme)
            }
            options.value = list
            subscriptionInfo.value = info
            // With no matching id, indexOfFirst returns -1, which is coerced to 0 so the first
            // option is chosen.
            val index = list.indexOfFirst { it.product.id == selectedProductId }.coerceAtLeast(0)
            // An empty list makes getOrNull return null, so nothing is selected.
            list.getOrNull(index)?.let { selectOption(it, index) }
        }
    }
}
