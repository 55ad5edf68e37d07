/*
 * Holds one drama's episode list with a selected index; hashCode mixes dramaId, index and episodes
 * using multiplier 31.
 */
package com.calvotia.read.ui.drama

data class DramaEpisodeList(
    val episodeIndex: Int,
    val dramaId: String,
    val episodes: ArrayList<DramaEpisode>,
) {
    override fun hashCode(): Int =
        (dramaId.hashCode() * 31 + episodeIndex) * 31 + episodes.hashCode()

    override fun toString(): String =
        "DialogItem(dramaId=$dramaId, episodeIndex=$episodeIndex, episodes=$episodes)"
}
