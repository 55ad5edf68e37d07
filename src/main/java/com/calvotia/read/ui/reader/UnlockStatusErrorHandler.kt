/*
 * On an unlock status error, emits EmptyCallback to the loading state, which matches the handling
 * of an unsuccessful response. The error itself is not rethrown.
 */
package com.calvotia.read.ui.reader

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class UnlockStatusErrorHandler(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke(collector: FlowCollector<HttpResult<ChapterUnlockStatusBean>>, e: Throwable) {
        viewModel.loadingCallbackState.tryEmit(EmptyCallback::class.java)
    }
}
