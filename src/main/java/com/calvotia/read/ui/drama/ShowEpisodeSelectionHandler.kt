/*
 * Opens the episode picker for an item's drama. It passes the current episode, every episode
 * number from the pager, and the locked subset.
 */
package com.calvotia.read.ui.drama

import android.os.Bundle

internal class ShowEpisodeSelectionHandler(
    private val activity: ShortDramaFeedActivity
) : (ShortDramaFeedItem) -> Unit {
    override fun invoke(item: ShortDramaFeedItem) {
        val episodes = activity.pagerController.episodes
        val fragment = ShortDramaEpisodeSelectionDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("arg_id", item.dramaId)
            putInt("arg_current_episode", item.episodeIndex)
            putIntArray("arg_episode_numbers", episodes.map { it.episodeIndex }.toIntArray())
            // Locked numbers are a filtered subset of the list above and keep the pager's order.
            putIntArray(
                "arg_locked_episodes",
                episodes.filter { it.locked }.map { it.episodeIndex }.toIntArray()
            )
        }
        fragment.show(activity.supportFragmentManager, "ShortDramaEpisodeDialog")
    }
}
