/*
 * Forwards each value the flow emits, in order, to the suspending collector callback.
 */
package com.calvotia.common.view

internal class CollectOnStartedCollector(
    private val events: kotlinx.coroutines.flow.Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    suspend fun collectEvents() {
        events.collect { event -> collector(event) }
    }
}
