/*
 * Opens the speed and auto-unlock dialog, filled with the player's current speed and the
 * activity's auto-unlock setting, only for the item that is playing.
 */
package com.calvotia.read.ui.drama

import android.os.Bundle

internal class ShowMoreDialogHandler(
    private val activity: ShortDramaFeedActivity
) : (ShortDramaFeedItem) -> Unit {
    override fun invoke(item: ShortDramaFeedItem) {
        // Taps from other pages do nothing, because the speed read below belongs to the shared
        // player and not to the item.
        if (activity.isCurrentEpisode(item)) {
            val currentSpeed = activity.player.playbackSpeed
            val autoUnlockEnabled = activity.autoUnlockEnabled
            val dialog = PlaybackSpeedDialogFragment()
            dialog.arguments = Bundle().apply {
                putFloat("arg_selected_speed", currentSpeed)
                putBoolean("arg_auto_unlock_enabled", autoUnlockEnabled)
            }
            dialog.show(activity.supportFragmentManager, "ShortDramaMoreDialog")
        }
    }
}
