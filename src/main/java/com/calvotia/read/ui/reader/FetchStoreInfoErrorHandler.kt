/*
 * On a store info error, only clears the loading flag; nothing is emitted to the collector.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.StoreWrapper
import kotlinx.coroutines.flow.FlowCollector

class FetchStoreInfoErrorHandler(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<StoreWrapper<*>>?>, e: Throwable) {
        viewModel.loadingStoreInfo = false
    }
}
