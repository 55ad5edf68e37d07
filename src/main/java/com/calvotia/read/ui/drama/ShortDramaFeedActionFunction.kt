/*
 * Serves many no-argument callbacks of the feed activity from one class, choosing the branch by
 * id. Branches read page, player and view-model state, read intent extras, finish the activity, or
 * toggle the control panel. Any other id reports whether the current page is locked.
 */
package com.calvotia.read.ui.drama

/**
 * 页面内的多个无参回调，按 [id] 分派到对应逻辑。
 */
class ShortDramaFeedActionFunction(
    private val element: ShortDramaFeedActivity,
    private val id: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> element.currentPageState()
        // An absent drama id extra becomes an empty string.
        1 -> element.intent.getStringExtra("extra_drama_id") ?: ""
        2 -> {
            element.finish()
            Unit
        }
        3 -> element.player.playbackState.value
        4 -> element.feedViewModel.feedStateFlow.value
        5 -> element.feedViewModel.playbackStateFlow.value
        6 -> element.intent.getStringExtra("extra_episode_id")
        // A missing or negative index becomes null; for example, the default of -1 gives null.
        7 -> element.intent.getIntExtra("extra_episode_index", -1).takeIf { it >= 0 }
        8 -> {
            // 没有遮罩时点击切换控制面板的显示
            val overlay = element.currentPageState()
            if (overlay !is LockedPage && overlay !is EndOfEpisodes) {
                val controlPanel = element.controlPanel
                val state = controlPanel.state
                // Taps do nothing while the panel is expanded.
                if (!state.expanded) {
                    // A panel that is visible and settled hides; otherwise it shows and is marked
                    // unsettled, so a second tap before it settles keeps it shown.
                    val next = if (state.visible && state.settled) {
                        state.copy(visible = false)
                    } else {
                        state.copy(visible = true, settled = false)
                    }
                    controlPanel.state = next
                    controlPanel.onRender(next)
                    // The auto-hide timer is rescheduled after every toggle.
                    controlPanel.updateAutoHide()
                }
            }
            Unit
        }
        else -> element.currentPageState() is LockedPage
    }
}
