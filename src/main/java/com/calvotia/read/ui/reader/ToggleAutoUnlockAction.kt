/*
 * Invoking it resets the view model's autoUnlockChanged value to null.
 */
package com.calvotia.read.ui.reader

import kotlinx.coroutines.CoroutineScope

private class ToggleAutoUnlockAction(private val viewModel: ReaderViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.autoUnlockChanged.value = null
    }
}
