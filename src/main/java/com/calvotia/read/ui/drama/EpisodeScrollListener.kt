/*
 * Keeps the episode dialog's range tabs in step with scrolling. Each scroll maps the first visible
 * grid position to a 30-episode range and asks the fragment to select it. Once the list can scroll
 * up but not down, it picks the last range instead.
 */
package com.calvotia.read.ui.drama

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class EpisodeScrollListener(
    private val fragment: ShortDramaEpisodeSelectionDialogFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(fragment) {
            val rv = binding.rvEpisodes
            val layoutManager = rv.layoutManager as? GridLayoutManager ?: return
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            if (firstVisible == -1) return
            val canScrollUp = rv.canScrollVertically(-1)
            val canScrollDown = rv.canScrollVertically(1)
            // Once the list is scrolled to the bottom, the last range is selected.
            val targetRange = if (canScrollUp && !canScrollDown) {
                episodeRanges.lastIndex
            } else {
                // Each range holds 30 episodes, so grid position 65 maps to range 2.
                firstVisible / 30
            }
            selectEpisodeRange(targetRange)
        }
    }
}
