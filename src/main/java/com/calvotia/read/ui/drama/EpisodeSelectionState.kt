/*
 * Pairs a drama's episode list with the selected episode.
 */
package com.calvotia.read.ui.drama

import java.util.ArrayList

data class EpisodeSelectionState(
    val selectedEpisode: Int,
    val dramaId: String,
    val episodes: ArrayList<EpisodeItem>
) {
    /**
     * The fields are folded in with factor 31 in the order dramaId, selectedEpisode, episodes, and
     * equals stays the generated one.
     */
    override fun hashCode(): Int = (dramaId.hashCode() * 31 + selectedEpisode) * 31 + episodes.hashCode()

    override fun toString(): String =
        "ShortDramaEpisodeSelectionState(dramaId=$dramaId, selectedEpisode=$selectedEpisode, episodes=$episodes)"
}
