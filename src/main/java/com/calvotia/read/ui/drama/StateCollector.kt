/*
 * A flow collector shared by two bottom dialogs and chosen by type. Type 0 syncs the episode
 * selection dialog with an EpisodeSelectionState: it stores the selected episode and rebuilds the
 * 30-episode ranges only when the episode indices change. It refreshes the adapter when the list
 * changes, and otherwise redraws just the old and new selected cells. Any other type refreshes the
 * pack unlock dialog's button for every emitted value.
 */
package com.calvotia.read.ui.drama

import com.calvotia.common.view.BaseBottomDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class StateCollector internal constructor(
    private val target: BaseBottomDialogFragment<*>,
    private val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as ShortDramaEpisodeSelectionDialogFragment
                // Null states and states for another drama are ignored.
                val state = value as EpisodeSelectionState? ?: return
                if (state.dramaId != fragment.dramaId) return
                val previousSelectedEpisode = fragment.selectedEpisode
                val previousEpisodes = fragment.episodes
                val nextEpisodes = state.episodes
                val episodesChanged = previousEpisodes != nextEpisodes
                val nextSelectedEpisode = state.selectedEpisode
                fragment.selectedEpisode = nextSelectedEpisode
                if (episodesChanged) {
                    val previousIds = previousEpisodes.map { it.episodeIndex }
                    val nextIds = nextEpisodes.map { it.episodeIndex }
                    // Ranges depend only on the indices, so a change to other episode fields skips
                    // the rebuild.
                    val idsChanged = previousIds != nextIds
                    fragment.episodes = nextEpisodes
                    if (idsChanged) {
                        fragment.episodeRanges =
                            nextEpisodes.windowed(30, 30, true).map { item ->
                                EpisodeRange(item.first().episodeIndex, item.last().episodeIndex)
                            }
                        fragment.selectedRangeIndex =
                            fragment.selectedRangeIndex.coerceAtMost(fragment.episodeRanges.lastIndex).coerceAtLeast(0)
                        fragment.renderEpisodeRanges()
                    }
                    fragment.updateEpisodeAdapter()
                } else if (previousSelectedEpisode != nextSelectedEpisode) {
                    fragment.episodeAdapter.apply {
                        // Notifies both the old and new positions, so only those two cells redraw.
                        val previousSelected = selectedIndex
                        selectedIndex = nextSelectedEpisode
                        notifyEpisodeChanged(previousSelected)
                        notifyEpisodeChanged(selectedIndex)
                    }
                }
                if (previousSelectedEpisode != fragment.selectedEpisode) {
                    DebugLog.logDebug(
                        "选集弹窗同步当前播放集：dramaId=${fragment.dramaId}, previous=${previousSelectedEpisode}, selected=${fragment.selectedEpisode}"
                    )
                }
            }

            else -> {
                (target as ShortDramaPackUnlockDialogFragment).updateUnlockButton()
            }
        }
    }
}
