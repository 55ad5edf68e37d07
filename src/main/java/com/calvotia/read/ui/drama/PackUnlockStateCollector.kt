/*
 * Forwards every DramaState emitted by a collected flow to the dialog fragment's renderState.
 */
package com.calvotia.read.ui.drama

import kotlinx.coroutines.flow.FlowCollector

class PackUnlockStateCollector(
  val fragment: ShortDramaPackUnlockDialogFragment,
) : FlowCollector<DramaState> {

  override suspend fun emit(value: DramaState) {
    fragment.renderState(value)
  }
}
