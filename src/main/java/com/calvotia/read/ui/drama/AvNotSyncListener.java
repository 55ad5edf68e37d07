/*
 * Receives the player's audio/video desync start and end callbacks and logs each one only when the
 * controller still treats the event as current. Start is logged at error level with the desync
 * type appended, and end is logged at debug level. Both messages carry a description of the
 * controller's current source.
 */
package com.calvotia.read.ui.drama;

import com.aliyun.player.IPlayer;

/**
 * Logs audio/video desync events for one playback. Each event is logged only if isCurrentPlayerEvent
 * accepts the player, generation and session captured at construction.
 */
public final class AvNotSyncListener implements IPlayer.OnAVNotSyncStatusListener {
    /**
     * The controller is used twice per callback: once to filter the event, then to read the source
     * being described.
     */
    public final ShortDramaPlayerController player;
    public final ShortDramaPlayer playerOwner;
    /**
     * Generation and session are fixed at construction and passed unchanged to
     * isCurrentPlayerEvent on every callback. Whether this listener still logs therefore depends
     * only on how the controller compares them.
     */
    public final long generation;
    public final long session;

    public AvNotSyncListener(ShortDramaPlayerController player, ShortDramaPlayer token, long generation, long session) {
        this.player = player;
        this.playerOwner = token;
        this.generation = generation;
        this.session = session;
    }

    @Override // com.aliyun.player.IPlayer.OnAVNotSyncStatusListener
    public final void onAVNotSyncEnd() {
        ShortDramaPlayerController player = this.player;
        if (player.isCurrentPlayerEvent(this.playerOwner, generation, this.session)) {
            DebugLog debugLog = DebugLog.INSTANCE;
            // The current source may be null; string concatenation then puts the text null in the
            // message instead of a description.
            ShortDramaPlaybackSource shortDramaPlaybackSource = player.getCurrentSource();
            debugLog.getClass();
            DebugLog.logDebug("音画不同步结束：" + (shortDramaPlaybackSource != null ? ShortDramaUtilsKt.describeSource(shortDramaPlaybackSource) : null));
        }
    }

    @Override // com.aliyun.player.IPlayer.OnAVNotSyncStatusListener
    public final void onAVNotSyncStart(int i) {
        ShortDramaPlayerController player = this.player;
        if (player.isCurrentPlayerEvent(this.playerOwner, generation, this.session)) {
            DebugLog debugLog = DebugLog.INSTANCE;
            ShortDramaPlaybackSource shortDramaPlaybackSource = player.getCurrentSource();
            debugLog.getClass();
            // The int from the player is appended as is after type=, so a start event with type 2
            // ends its message with ", type=2".
            DebugLog.logError("音画不同步开始：" + (shortDramaPlaybackSource != null ? ShortDramaUtilsKt.describeSource(shortDramaPlaybackSource) : null) + ", type=" + i);
        }
    }
}
