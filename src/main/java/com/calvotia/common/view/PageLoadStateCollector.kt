/*
 * Collects a StateFlow for a LoadService on the owner's lifecycle scope, only while the owner is
 * at least in minActiveState. Collection is cancelled below that state and restarts from the
 * flow's current value when the owner returns to it.
 */
package com.calvotia.common.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.calvotia.common.view.loadsir.core.LoadService

fun LoadService.collectPageLoadState(
    owner: LifecycleOwner,
    stateFlow: StateFlow<*>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            stateFlow.collect(androidx.compose.foundation.text.input.internal.b_2(this@collectPageLoadState, 9))
        }
    }
}
