/*
 * Forwards only part of each upstream map: the entry stored under contentTypeTab is looked up and
 * emitted to the wrapped collector.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游发出的 Map 结合 contentTypeTab 转换后转发给下游收集器。
 */
class UnlockRecordsStateEmitter(
    val upstream: FlowCollector<Any?>,
    val contentTypeTab: ContentTypeTab
) : FlowCollector<Map<Any?, Any?>> {
    override suspend fun emit(value: Map<Any?, Any?>) {
        // getValue throws NoSuchElementException when the map has no entry for contentTypeTab, so
        // a missing key fails the emit instead of forwarding null.
        upstream.emit(value.getValue(contentTypeTab))
    }
}
