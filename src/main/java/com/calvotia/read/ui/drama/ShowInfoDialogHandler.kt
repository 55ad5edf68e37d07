/*
 * Shows the drama info dialog, passing the item's id, title, full description, cover URL, view
 * count and current episode as fragment arguments.
 */
package com.calvotia.read.ui.drama

import android.os.Bundle

internal class ShowInfoDialogHandler(
    private val activity: ShortDramaFeedActivity
) : (ShortDramaFeedItem) -> Unit {
    override fun invoke(item: ShortDramaFeedItem) {
        val dialog = ShortDramaInfoDialog()
        dialog.arguments = Bundle().apply {
            putString("arg_id", item.dramaId)
            putString("arg_title", item.title)
            putString("arg_category", "")
            putString("arg_description", item.fullDescription)
            putString("arg_cover_url", item.dramaCoverUrl)
            putString("arg_view_count", item.viewCount)
            putInt("arg_current_episode", item.episodeIndex)
        }
        // The arguments are set before show, so the dialog can read them once it is created.
        dialog.show(activity.supportFragmentManager, "ShortDramaInfoDialog")
    }
}
