/*
 * Holds adaptive-bitrate state for one AliPlayer and, when constructed, attaches a
 * TrackChangeListener that receives this controller, so that listener can read and update these
 * fields.
 */
package com.calvotia.read.ui.drama

import com.aliyun.player.AliPlayer

internal class AdaptiveBitrateController(
    val player: AliPlayer,
    val enabled: Boolean,
    val log: (String) -> Unit = DebugLog::logDebug
) {
    var autoSwitching: Boolean = false
    var switchPending: Boolean = false
    var lastBitrate: Int? = null
    var lastTrackIndex: Int? = null
    var status: String = if (enabled) "pending" else "disabled"
    var released = false
    var trackCount: Int? = null

    init {
        player.setOnTrackChangedListener(TrackChangeListener(this))
    }
}
