package com.calvotia.read.ui.library

import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.flow.FlowCollector

/** Emits the entry of each received map that belongs to [tab]. */
class ContentTabFlowMapper(
    val downstream: FlowCollector<Any?>,
    val tab: ContentTypeTab,
) : FlowCollector<Map<ContentTypeTab, Any?>> {

    override suspend fun emit(value: Map<ContentTypeTab, Any?>) {
        // getValue throws NoSuchElementException when the map lacks tab; a null entry is forwarded
        // as null.
        downstream.emit(value.getValue(tab))
    }
}
