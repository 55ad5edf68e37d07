/*
 * Source state while an episode's source loads; prints Loading(...).
 */
package com.calvotia.read.ui.drama

data class SourceLoadingState(
    val episodeId: String,
) : SourceState {
    override fun toString(): String = "Loading(episodeId=$episodeId)"
}
