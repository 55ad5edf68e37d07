/*
 * Publishes fetched store entries, including null, to the view model and clears its loading flag.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.StoreWrapper
import kotlinx.coroutines.flow.FlowCollector

class FetchStoreInfoCollector(private val viewModel: ReaderViewModel) : FlowCollector<List<StoreWrapper<*>>?> {
    override suspend fun emit(value: List<StoreWrapper<*>>?) {
        viewModel.storeInfo.tryEmit(value)
        viewModel.loadingStoreInfo = false
    }
}
