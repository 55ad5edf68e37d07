package com.calvotia.read.ui.drama

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo

/**
 * Records the outcome of an adaptive bitrate request.
 */
internal class TrackChangeListener(private val abr: AdaptiveBitrateController) : IPlayer.OnTrackChangedListener {
    override fun onChangedSuccess(trackInfo: TrackInfo?) {
        if (abr.released) return
        abr.switchPending = false
        abr.status = "switched"
        abr.lastBitrate = trackInfo?.videoBitrate
        abr.lastTrackIndex = trackInfo?.index
    }

    override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
        if (abr.released) return
        abr.switchPending = false
        abr.status = "failed"
        abr.log("自适应码率切换失败：code=${errorInfo?.code}")
    }
}
