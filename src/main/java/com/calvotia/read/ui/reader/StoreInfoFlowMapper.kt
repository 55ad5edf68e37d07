/*
 * Maps a store response to a one-item flow of the store, with its three product lists merged
 * through StoreViewModel.mergePlayProducts.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.Store
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.ui.store.StoreViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StoreInfoFlowMapper {
    suspend operator fun invoke(state: HttpResult<Store>): Flow<Store?> {
        // Missing data yields a flow holding a single null rather than an error.
        val storeInfo = state.data ?: return flowOf(null)
        val paysList = StoreViewModel.mergePlayProducts(storeInfo.products)
        val passList = StoreViewModel.mergePlayProducts(storeInfo.readPassProducts)
        val coinList = StoreViewModel.mergePlayProducts(storeInfo.coinsPackProducts)
        // The merged lists are passed by position, so they fill copy's first three parameters in
        // this order.
        return flowOf(storeInfo.copy(paysList, passList, coinList))
    }
}
