/*
 * Passes each action state to the adapter; map keys are ignored.
 */
package com.calvotia.read.ui.drama

internal suspend fun ShortDramaFeedActivity.observeActionStates(states: Map<String, ShortDramaFeedActionState>) {
    states.values.forEach(feedAdapter::updateActionState)
}
