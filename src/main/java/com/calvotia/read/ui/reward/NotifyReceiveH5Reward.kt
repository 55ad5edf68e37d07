/*
 * Completes the pending H5 reward wait, if it is still open, which resumes observeH5AdWatchResult.
 */
package com.calvotia.read.ui.reward

internal suspend fun MissionsViewModel.notifyReceiveH5Reward() {
    runCatching { h5RewardDeferred?.takeUnless { it.isCompleted || it.isCancelled }?.complete(true) }
}
