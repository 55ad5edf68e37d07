/*
 * Collects a Flow in the fragment's view lifecycle scope, restarting collection each time the view
 * reaches STARTED and cancelling it when the view stops.
 */
package com.calvotia.common.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun <T> BaseFragmentV2<*>.collectOnStarted(
    events: Flow<T>,
    collector: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { collector(it) }
        }
    }
}
