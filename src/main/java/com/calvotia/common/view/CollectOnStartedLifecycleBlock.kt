/*
 * Ties collection of a flow to the activity lifecycle by running the collector inside
 * repeatOnLifecycle.
 */
package com.calvotia.common.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CollectOnStartedLifecycleBlock(
    private val activity: BaseActivityV2<*>,
    private val events: kotlinx.coroutines.flow.Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    suspend fun run() {
        // Collection is cancelled when the activity drops below STARTED and restarts with a fresh
        // collector when it returns, so run suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(CollectOnStartedCollector(events, collector)) {
                collectEvents()
            }
        }
    }
}
