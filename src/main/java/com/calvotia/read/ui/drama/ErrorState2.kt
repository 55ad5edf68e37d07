package com.calvotia.read.ui.drama

data class ErrorState2(
    val episodeId: String,
    val failure: PlaybackFailureInfo,
) : PlayerState2 {
    /**
     * Logs as Error(...), without the class name's trailing digit.
     */
    override fun toString(): String = "Error(episodeId=$episodeId, failure=$failure)"
}
