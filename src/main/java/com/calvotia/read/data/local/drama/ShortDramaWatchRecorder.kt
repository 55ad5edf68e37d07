/*
 * Keeps the latest resume record for each user and drama key in memory and writes it to a store in
 * the background. Callers get an owner from start, call record as episodes are selected, and call
 * stop when done. record and stop signal a conflated channel whose consumer drains pending keys
 * one at a time through persistLatest. All maps and flags are guarded by lock, while ioMutex
 * allows only one store write at a time. A deleted user is blocked from further records and loads,
 * and an unsupported-format result disables both for every key.
 */
package com.calvotia.read.data.local.drama

import android.os.SystemClock
import com.calvotia.read.di.EmptyDiModule
import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.model.ShortDramaWatchRecordKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShortDramaWatchRecorder internal constructor(
    internal val store: DataStoreShortDramaWatchRecordStore,
    private val scope: CoroutineScope,
    private val clock: EmptyDiModule,
    private val settings: DramaDataHolder,
    internal val log: (String) -> Unit
) {

    internal val lock = Any()
    internal val ioMutex = Mutex()
    /**
     * Conflated, so many sends before the consumer wakes collapse into one drain; that is enough
     * because drainPending loops until pending is empty or a save gives up.
     */
    internal val signal = Channel<Unit>(Channel.CONFLATED)

    private val lastProgressAt = LinkedHashMap<ShortDramaWatchRecordKey, Long>()
    internal val cache = LinkedHashMap<ShortDramaWatchRecordKey, Accepted>()
    /**
     * pending holds accepted records not yet saved, while cache holds the newest known record per
     * key and answers load before the store is read.
     */
    internal val pending = LinkedHashMap<ShortDramaWatchRecordKey, Accepted>()
    /** The running owner of each key, with the session and sequence of its last checkpoint. */
    internal val owners = LinkedHashMap<ShortDramaWatchRecordKey, OwnerState>()
    /**
     * Shared across all keys and bumped once per accepted record, so persistLatest can tell
     * whether a newer record arrived while a save was running.
     */
    internal var revision = 0L
    /**
     * Each start bumps this, so a second start for the same key replaces the owner entry and the
     * earlier owner no longer matches in record or stop.
     */
    private var generation = 0L

    /**
     * Users passed to deleteUser; their keys are dropped and never recorded, saved or loaded again
     * by this instance.
     */
    internal val userIds = LinkedHashSet<String>()

    internal var unsupportedFormat = false

    private var lastSavedMs = 0L
    private var lastFlushMs = 0L

    init {
        // Each signal flushes whatever is still pending.
        scope.launch { for (ignored in signal) drainPending() }
    }
    fun start(userId: String, dramaId: String): ShortDramaWatchOwner = synchronized(lock) {
        val owner = ShortDramaWatchOwner(ShortDramaWatchRecordKey(userId, dramaId), ++generation)
        owners[owner.key] = OwnerState(owner)
        owner
    }

    fun stop(owner: ShortDramaWatchOwner) {
        // Removes the entry only while this owner is still current, so stopping a superseded owner
        // leaves the newer one running.
        synchronized(lock) { if (owners[owner.key]?.owner == owner) owners.remove(owner.key) }
        signal.trySend(Unit)
    }

    /** Marks the episode just selected as the one to resume, unless it is already the last one kept. */
    fun record(owner: ShortDramaWatchOwner, episodeId: String, episodeNumber: Int) {
        synchronized(lock) {
            if (owners[owner.key]?.owner != owner || unsupportedFormat || owner.key.userId in userIds) return
            // Reselecting the episode already cached makes no new revision and no write.
            if (cache[owner.key]?.record?.episodeId == episodeId) return
            val record = ShortDramaWatchRecord(owner.key.userId, owner.key.dramaId, episodeId, episodeNumber, 0L, 0L, false, System.currentTimeMillis())
            val accepted = Accepted(record, ++revision, SystemClock.elapsedRealtime())
            cache[owner.key] = accepted
            pending[owner.key] = accepted
            evictOverflow(record)
        }
        signal.trySend(Unit)
    }

    internal suspend fun drainPending() {
        while (true) {
            // Takes the oldest pending key in insertion order; a false result stops draining and
            // leaves the rest for the next signal.
            val key = synchronized(lock) { pending.keys.firstOrNull() } ?: return
            if (!persistLatest(key)) return
        }
    }

    fun deleteUser(userId: String) {
        if (userId.isBlank()) return
        synchronized(lock) {
            userIds += userId
            lastProgressAt.keys.removeAll { key -> key.userId == userId }
            cache.keys.removeAll { key -> key.userId == userId }
            pending.keys.removeAll { key -> key.userId == userId }
        }
        // Local state is cleared under the lock first, and persistLatest rechecks userIds, so
        // pending entries for this user are never saved.
        scope.launch { deleteUserWithRetry(userId) }
    }

    suspend fun load(key: ShortDramaWatchRecordKey): WatchState {
        signal.trySend(Unit)
        synchronized(lock) {
            if (key.userId in userIds) return MissingState.INSTANCE
            if (unsupportedFormat) return Unavailable(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
            cache[key]?.let { return Found(it.record) }
        }
        // Read outside the lock, so the state is checked again afterwards; a record accepted
        // during the read wins over the loaded one.
        val loaded = store.loadRecord(key)
        return synchronized(lock) {
            when {
                key.userId in userIds -> MissingState.INSTANCE
                unsupportedFormat -> Unavailable(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
                loaded is Unavailable && loaded.reason == ShortDramaStoreFailure.UNSUPPORTED_FORMAT -> {
                    unsupportedFormat = true
                    pending.clear()
                    cache.clear()
                    loaded
                }
                else -> cache[key]?.let { Found(it.record) } ?: loaded
            }
        }
    }

    private suspend fun persistLatest(key: ShortDramaWatchRecordKey): Boolean {
        // Up to four attempts; IO failures back off exponentially between attempts.
        repeat(4) { attempt ->
            val latest = ioMutex.withLock {
                val current = synchronized(lock) {
                    if (unsupportedFormat || key.userId in userIds) {
                        pending.remove(key)
                        null
                    } else {
                        pending[key]
                    }
                } ?: return true
                current to store.saveRecord(current.record)
            }
            val (accepted, result) = latest
            when (result) {
                is Saved -> {
                    synchronized(lock) {
                        // Clears only the revision that was written; if revision 5 was saved while
                        // 6 was accepted, 6 stays pending and is drained next.
                        if (pending[key]?.revision == accepted.revision) pending.remove(key)
                        result.evictedKeys.forEach { evictKey ->
                            if (evictKey !in pending) cache.remove(evictKey)
                        }
                    }
                    log("短剧续播已落盘：dramaId=${accepted.record.dramaId}, episodeId=${accepted.record.episodeId}, positionMs=${accepted.record.positionMs}")
                    return true
                }
                is Failed -> {
                    if (result.reason == ShortDramaStoreFailure.UNSUPPORTED_FORMAT) {
                        synchronized(lock) {
                            unsupportedFormat = true
                            pending.clear()
                            cache.clear()
                        }
                        return false
                    }
                    // Any other failure drops the unchanged record and moves on without retrying.
                    if (result.reason != ShortDramaStoreFailure.IO) {
                        synchronized(lock) {
                            if (pending[key]?.revision == accepted.revision) pending.remove(key)
                        }
                        return true
                    }
                    // Waits 1, 2 and 4 seconds after the first three IO failures, with no wait
                    // after the last.
                    if (attempt < 3) delay(1_000L shl attempt)
                }
            }
        }
        // After four IO failures the entry stays pending until the next signal.
        log("短剧续播暂未落盘：保留最新内存快照，等待下次保存事件重试")
        return false
    }

    fun evictOverflow(record: ShortDramaWatchRecord) {
        if (cache.size <= MAX_RECORDS) return
        val surviving = WatchRecordMerger.mergeRecords(
            existing = cache.values.map(Accepted::record),
            incoming = record
        ).map(ShortDramaWatchRecord::toKey).toSet()
        // Keeps only keys whose records appear in the merger's result and prunes pending the same
        // way.
        cache.keys.retainAll(surviving)
        pending.keys.retainAll(surviving)
    }

    private companion object {
        private const val MAX_RECORDS = 1_000
    }
}
