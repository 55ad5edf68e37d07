package com.calvotia.read.ui.drama;

import com.aliyun.player.IPlayer;

/**
 * Logs audio/video desync events for one playback. Each event is logged only if isCurrentCallback
 * accepts the controller, owner and start/end times captured at construction.
 */
public final class AvNotSyncListener implements IPlayer.OnAVNotSyncStatusListener {
    public final ShortDramaPlayerController player;
    public final ShortDramaPlayer playerOwner;
    public final long startTime;
    public final long endTime;

    public AvNotSyncListener(ShortDramaPlayerController player, ShortDramaPlayer token, long startTime, long endTime) {
        this.player = player;
        this.playerOwner = token;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // com.aliyun.player.IPlayer.OnAVNotSyncStatusListener
    public final void onAVNotSyncEnd() {
        ShortDramaPlayerController player = this.player;
        // The source is read when the event fires, so the log names whatever the controller holds
        // now. A null source logs as "null".
        if (ShortDramaPlayerController.isCurrentCallback(player, this.playerOwner, startTime, this.endTime)) {
            DebugLog debugLog = DebugLog.INSTANCE;
            ShortDramaPlaybackSource shortDramaPlaybackSource = player.currentSource;
            debugLog.getClass();
            DebugLog.logDebug("音画不同步结束：" + (shortDramaPlaybackSource != null ? ShortDramaUtilsKt.describeSource(shortDramaPlaybackSource) : null));
        }
    }

    @Override // com.aliyun.player.IPlayer.OnAVNotSyncStatusListener
    public final void onAVNotSyncStart(int i) {
        ShortDramaPlayerController player = this.player;
        if (ShortDramaPlayerController.isCurrentCallback(player, this.playerOwner, startTime, this.endTime)) {
            DebugLog debugLog = DebugLog.INSTANCE;
            ShortDramaPlaybackSource shortDramaPlaybackSource = player.currentSource;
            debugLog.getClass();
            // The start of a desync is logged as an error together with its type. The end is
            // logged only at debug level.
            DebugLog.logError("音画不同步开始：" + (shortDramaPlaybackSource != null ? ShortDramaUtilsKt.describeSource(shortDramaPlaybackSource) : null) + ", type=" + i);
        }
    }
}
