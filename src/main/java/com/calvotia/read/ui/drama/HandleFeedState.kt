/*
 * Applies a feed state to the drama feed screen. Visibility of the unlock panel, info text,
 * unavailable view and pager is set first from the state. Each state then does its own work: Empty
 * and Error show the control panel, Error also exits playback, and Ready submits episodes to the
 * pager. A start position is resolved only while the pager holds no episodes.
 */
package com.calvotia.read.ui.drama

import androidx.core.view.isVisible
import com.calvotia.read.R

internal fun ShortDramaFeedActivity.handleFeedState(state: ShortDramaFeedState) {
    val readyState = state as? Ready
    val unlockPanel = binding.ildShortDramaPackUnlock
    unlockPanel.root.isVisible = readyState?.batchUnlockEnabled == true
    // For a Ready state with discount 20, the format argument is "20%"; any other state clears the
    // text.
    unlockPanel.tvUnlockPatchDiscount.text = readyState?.let {
        getString(R.string.short_drama_patch_unlock_discount, "${it.batchUnlockDiscount}%")
    }.orEmpty()
    binding.tvShortDramaFeedInfo.isVisible = state is ShortDramaFeedState.Empty
    binding.ildShortDramaUnavailable.root.isVisible = state is Error
    binding.vpShortDramaFeed.isVisible = readyState != null
    binding.vpShortDramaFeed.isUserInputEnabled = readyState != null

    when (state) {
        ShortDramaFeedState.Empty -> {
            binding.tvShortDramaFeedInfo.setText(R.string.short_drama_feed_empty)
            controlPanel.show()
        }

        is Error -> {
            pagerController.player.exitPlayback()
            controlPanel.show()
        }

        is Ready -> {
            // 仅在首次提交列表时计算起始位置
            var selectedIndex: Int? = null
            if (pagerController.episodes.isEmpty()) {
                val selection = feedViewModel.resolveFeedSelection(
                    episodes = state.items,
                    restoredState = restoredSnapshot,
                    targetEpisodeId = episodeIdArg,
                    targetEpisodeIndex = episodeIndexArg,
                )
                selectedIndex = selection?.position
                DebugLog.logDebug(
                    "短剧入口选集：dramaId=${getDramaId()}, 目标位置=${selection?.position}, 实际集数=${selection?.position?.let { state.items[it].episodeIndex }}"
                )
                feedViewModel.pendingSelection = selection?.start
                // The locked id is set only when the selection has showCompleted, and a null
                // selection clears both fields.
                feedViewModel.lockedEpisodeId = selection
                    ?.takeIf { it.showCompleted }
                    ?.start
                    ?.episodeId
            }
            // selectedIndex stays null on later submissions, and updateActionStates runs in the
            // callback.
            pagerController.submitEpisodes(
                items = state.items,
                targetPosition = selectedIndex,
            ) { updateActionStates() }
        }
    }
}
