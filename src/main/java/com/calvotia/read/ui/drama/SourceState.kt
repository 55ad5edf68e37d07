package com.calvotia.read.ui.drama

/**
 * Playback source of the selected episode: none, loading, locked, ready to play or failed.
 */
sealed interface SourceState {
    object Idle : SourceState
}
