/*
 * Turns a player checkpoint into a saved watch record and, on an error, into a resume point. It
 * first adopts the account's user once the session generation matches. Then, under the recorder's
 * lock, it checks the checkpoint against the owner's progress, throttles periodic saves and stores
 * the accepted snapshot in both the cache and pending maps. The recorder's signal is sent only
 * after the lock is released.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.calvotia.read.data.local.drama.Accepted
import com.calvotia.read.model.ShortDramaCheckpointReason
import com.calvotia.read.model.ShortDramaPlaybackCheckpoint
import com.calvotia.read.model.ShortDramaWatchRecord

internal class PlaybackCheckpointHandler(
    private val viewModel: ShortDramaFeedViewModel
) : (ShortDramaPlaybackCheckpoint, ShortDramaCheckpointReason) -> Unit {
    override fun invoke(
        checkpoint: ShortDramaPlaybackCheckpoint,
        reason: ShortDramaCheckpointReason
    ) {
        // The user can become known after playback starts, so the watch record owner is adopted
        // only while the account state belongs to this session generation and has a user.
        if (viewModel.userId == null) {
            val latestAccount = viewModel.accountContext.state.value
            if (
                viewModel.sessionId == latestAccount.generation &&
                latestAccount.userId != null
            ) {
                viewModel.applyWatchRecord(latestAccount)
                DebugLog.logDebug(
                    "短剧播放身份已确认：开始保存后续进度，dramaId=${viewModel.dramaId}"
                )
            }
        }
        // Without an owner no record is written, but the error resume below still runs.
        viewModel.watchOwner?.let { owner ->
            val recorder = viewModel.watchRecorder
            var accepted = false
            // The recorder's maps and counters are shared, so every read and write happens under
            // one lock. The accepted flag carries the outcome out of the block.
            synchronized(recorder.lock) {
                val progress = recorder.owners[owner.key]
                // Either condition ends handling for this checkpoint without saving anything.
                if (recorder.unsupportedFormat || recorder.userIds.contains(owner.key.userId)) {
                    return@synchronized
                }
                // Only checkpoints of the current owner whose (generation, sequence) moves forward are kept
                if (
                    progress != null && progress.owner == owner &&
                    owner.key.userId.isNotBlank() &&
                    owner.key.userId != "0" &&
                    checkpoint.dramaId == owner.key.dramaId &&
                    checkpoint.dramaId.isNotBlank() &&
                    checkpoint.episodeId.isNotBlank() &&
                    checkpoint.episodeNumber >= 0 &&
                    checkpoint.positionMs >= 0L &&
                    checkpoint.durationMs >= 0L &&
                    checkpoint.sessionId >= progress.sessionId &&
                    (checkpoint.sessionId != progress.sessionId || checkpoint.sequence > progress.sequence)
                ) {
                    // Example: a stored pair (3, 7) accepts (3, 8) or (4, 0) but rejects (3, 7)
                    // and (2, 9). The pair advances before the duplicate check, so repeated
                    // progress still moves it forward.
                    progress.sessionId = checkpoint.sessionId
                    progress.sequence = checkpoint.sequence
                    // The wall-clock timestamp is clamped at zero, so a clock set before the epoch
                    // never yields a negative time.
                    val record = ShortDramaWatchRecord(
                        owner.key.userId,
                        checkpoint.dramaId,
                        checkpoint.episodeId,
                        checkpoint.episodeNumber,
                        checkpoint.positionMs,
                        checkpoint.durationMs,
                        checkpoint.completed,
                        System.currentTimeMillis().coerceAtLeast(0L)
                    )
                    val lastAccepted = recorder.cache[owner.key]
                    // When the last accepted record reports the same progress, nothing is stored
                    // and the revision and throttle clock stay unchanged.
                    if (lastAccepted == null || !lastAccepted.record.isSameProgressAs(record)) {
                        // Elapsed realtime, not wall time, drives the throttle, so changing the
                        // device clock cannot shorten or stretch it.
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // Periodic checkpoints of the same episode are saved at most once every 30 seconds
                        if (
                            reason == ShortDramaCheckpointReason.PERIODIC &&
                            lastAccepted != null &&
                            lastAccepted.record.episodeId == record.episodeId &&
                            elapsedRealtime - lastAccepted.acceptedAt < 30_000L
                        ) {
                            // Example: a periodic checkpoint 20000 ms after the last accepted one
                            // for the same episode returns here. At 30000 ms, or for another
                            // episode, it is kept. Non-periodic reasons skip this check.
                            return@synchronized
                        }
                        // The revision is incremented once for each accepted snapshot, so every
                        // snapshot gets a larger sequence than the one before.
                        val sequence = ++recorder.revision
                        val snapshot = Accepted(record, sequence, elapsedRealtime)
                        // The same snapshot goes to the cache, which later duplicate and throttle
                        // checks read, and to pending, where it replaces any earlier snapshot
                        // still held for that key.
                        recorder.cache[owner.key] = snapshot
                        recorder.pending[owner.key] = snapshot
                        recorder.evictOverflow(record)
                        accepted = true
                    }
                }
            }
            if (accepted) {
                // trySend does not suspend, and its result is ignored here.
                recorder.signal.trySend(Unit)
            }
        }
        // An error stores the checkpoint's position as the pending start only if none is set yet,
        // so the first failure's position wins.
        if (
            reason == ShortDramaCheckpointReason.ERROR &&
            viewModel.pendingSelection == null
        ) {
            viewModel.pendingSelection = ShortDramaPlaybackStart(
                positionMs = checkpoint.positionMs,
                episodeId = checkpoint.episodeId
            )
        }
    }
}
