package com.calvotia.read.ui.drama

/**
 * Whether an episode unlock is running.
 */
sealed interface ShortDramaUnlockState {
    object None : ShortDramaUnlockState

    data class Unlocking(val episodeId: String) : ShortDramaUnlockState
}
