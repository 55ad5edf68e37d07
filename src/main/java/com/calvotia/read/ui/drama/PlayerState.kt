/*
 * The defaults describe a player with no episode, session 0, IDLE status, no frame drawn yet and
 * no failure recorded.
 */
package com.calvotia.read.ui.drama

/**
 * 单个播放器实例关联的声明式状态。
 */
data class PlayerState(val episodeId: String? = null, val sessionId: Long = 0, val status: ShortDramaPlayerStatus = ShortDramaPlayerStatus.IDLE, val hasRenderedFrame: Boolean = false, val failure: PlaybackFailureInfo? = null) {
    override fun toString(): String =
        "ShortDramaPlayerState(episodeId=$episodeId, sessionId=$sessionId, status=$status, hasRenderedFrame=$hasRenderedFrame, failure=$failure)"
}
