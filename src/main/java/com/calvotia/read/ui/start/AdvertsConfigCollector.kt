/*
 * Unwraps each HttpResult and emits only its data downstream; any other value fails the cast.
 */
package com.calvotia.read.ui.start

import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class AdvertsConfigCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as HttpResult<*>).data)
    }
}
