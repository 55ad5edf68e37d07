/*
 * Lists episode items through one delegate and redraws a single row, found by its episode number,
 * when that episode changes; an unknown number is ignored.
 */
package com.calvotia.read.ui.drama

import ui.click.BaseAdapter

class EpisodeAdapter(
    private val onEpisodeClick: (Int) -> Unit,
    private val episodes: ArrayList<EpisodeItem> = arrayListOf()
) : BaseAdapter<EpisodeItem>(episodes) {

    var selectedIndex = 1

    init {
        // The lambda reads selectedIndex at bind time, so a later assignment shows on the next
        // redraw.
        addDelegate(EpisodeDelegate({ selectedIndex }, { onEpisodeClick(it.episodeIndex) }))
    }

    fun notifyEpisodeChanged(episodeIndex: Int) {
        val position = episodes.indexOfFirst { it.episodeIndex == episodeIndex }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
}
