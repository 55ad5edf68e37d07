package com.calvotia.read.ui.drama

data class SourceErrorState(
    val episodeId: String,
    val failure: PlaybackFailureInfo,
) : SourceState {
    /**
     * Logs as Error(...), without the class name.
     */
    override fun toString(): String = "Error(episodeId=$episodeId, failure=$failure)"
}
