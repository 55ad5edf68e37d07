/*
 * Reacts to a page becoming the confirmed current episode. It resets the control panel, blanks
 * that episode's shown progress, records the selection and refreshes page state, then cancels any
 * earlier load job. For a locked episode it starts a new job on the activity's lifecycle scope
 * that schedules the unlock dialog.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class EpisodeSelectedHandler(
    private val activity: ShortDramaFeedActivity
) : (ShortDramaFeedItem) -> Unit {
    override fun invoke(item: ShortDramaFeedItem) {
        DebugLog.logDebug(
            "当前播放页确认：${describeEpisode(item)}, locked=${item.locked}, isLastEpisode=${item.isLastEpisode}"
        )
        activity.controlPanel.apply {
            state = ControlPanelState()
            onRender(state)
            updateAutoHide()
        }
        activity.feedAdapter.updatePlaybackProgress(
            episodeId = item.episodeId,
            progress = ShortDramaPlayerController.PlaybackProgress.EMPTY
        )
        activity.feedViewModel.selectEpisode(item, false)
        activity.refreshPageState()
        // Cancelling first stops an unlock check started for a previous page from running on after
        // the page changes.
        activity.loadJob?.cancel()
        activity.loadJob = null
        if (item.locked) {
            DebugLog.logDebug(
                "进入卡章页，检查余额：${describeEpisode(item)}, price=${item.unlockPrice}"
            )
            activity.loadJob = activity.lifecycleScope.launch {
                activity.scheduleUnlockDialog(item)
            }
        }
    }
}
