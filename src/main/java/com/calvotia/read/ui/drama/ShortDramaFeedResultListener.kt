/*
 * Receives results returned to the short-drama feed screen. With kind 0, it applies a settings
 * result: playback speed, with a toast, and the auto-unlock flag. With any other kind, it handles
 * an episode-picker result by either jumping to the chosen episode, refusing it, or replaying the
 * current one in place. onActivityResult ignores kind and refreshes user info after an activity
 * returns.
 */
package com.calvotia.read.ui.drama

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.calvotia.read.R
import com.hjq.toast.Toaster
class ShortDramaFeedResultListener(private val activity: ShortDramaFeedActivity, private val kind: Int) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> {
                if (result.containsKey("result_playback_speed")) {
                    activity.player.updatePlaybackSpeed(result.getFloat("result_playback_speed"))
                    val speedText = activity.player.playbackSpeed
                    // Whole speeds drop the decimal: 2.0 shows as "2", while 1.5 stays "1.5".
                    val displaySpeed = if (speedText % 1f == 0f) speedText.toInt().toString() else speedText.toString()
                    val speedLabel = activity.getString(R.string.short_drama_playback_speed_label, displaySpeed)
                    if (speedLabel.isNotBlank()) Toaster.show(speedLabel)
                }
                // When the key is absent, the current flag is passed as the default and stays
                // unchanged.
                activity.autoUnlockEnabled = result.getBoolean("result_auto_unlock_enabled", activity.autoUnlockEnabled)
            }
            else -> {
                // The pending selection is cleared first, so even a dropped or refused result
                // leaves none behind.
                activity.feedViewModel.pendingSelection = null
                val episodeNumber = result.getInt("episode_number")
                val index = activity.pagerController.episodes.indexOfFirst { it.episodeIndex == episodeNumber }
                // An episode number with no match gives index -1, and the result is dropped.
                val item = activity.pagerController.episodes.getOrNull(index) ?: return
                val items = activity.pagerController.episodes
                if (!isEpisodePlayable(item.episodeId, items)) {
                    DebugLog.logError("拦截选集结果，当前目录不允许跳集：" + describeEpisode(item))
                    val blockedText = activity.getString(R.string.short_drama_episode_jump_not_allowed)
                    if (blockedText.isNotBlank()) Toaster.show(blockedText)
                } else if (activity.player.playbackState.value.status != ShortDramaPlayerStatus.ENDED &&
                    activity.currentPageState() !is EndOfEpisodes || !activity.isCurrentEpisode(item)
                ) {
                    // Because && binds tighter than ||, this jumps whenever the chosen item is not
                    // the current one, or when it is current but playback has not ended and the
                    // end page is not shown.
                    activity.pagerController.selectEpisodeAt(index)
                } else {
                    // The selected episode is the one that just ended: replay it in place
                    DebugLog.logDebug("重播当前集：" + describeEpisode(item))
                    activity.pagerController.player.resetPlayback()
                    val feedViewModel = activity.feedViewModel
                    feedViewModel.lockedEpisodeId = null
                    val controlPanel = activity.controlPanel
                    // A fresh default ControlPanelState is assigned and rendered directly, and
                    // then auto-hide is rescheduled.
                    val panelState = ControlPanelState()
                    controlPanel.state = panelState
                    controlPanel.onRender(panelState)
                    controlPanel.updateAutoHide()
                    // The item is reselected with true after the locked marker is cleared, and the
                    // page state is refreshed last.
                    activity.feedViewModel.selectEpisode(item, true)
                    activity.refreshPageState()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Nothing happens while the activity is finishing or after the feed view model's session
        // has changed.
        if (activity.isFinishing || !activity.feedViewModel.isCurrentSession()) return
        // Returning from the standalone purchase page: refresh the user's short-drama balance
        activity.feedViewModel.requestUserInfo(activity.feedViewModel.userInfoJob)
    }
}
