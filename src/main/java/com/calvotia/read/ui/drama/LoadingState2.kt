package com.calvotia.read.ui.drama

data class LoadingState2(
    val episodeId: String,
) : PlayerState2 {
    /**
     * Logs with the short name Loading, like the other player states.
     */
    override fun toString(): String = "Loading(episodeId=$episodeId)"
}
