/*
 * Persists a round counter per user and language as JSON through store, and decides when that
 * counter is paused, reset or attached to orders. The user-facing entry points resolve the current
 * user into a Bucket and read one timestamp from nowSecProvider. They then load, transform and
 * save the state in a single step. refreshPauseState is the shared gate: it applies
 * calculatePauseResult and returns null while a pause is still active. A successful order moves
 * the state into a paused cooling phase and keeps the old count under the order id.
 * orderExtraPreview reports the count for order parameters only while the record is live.
 */
package app.session

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.common.language.LanguageHelper
import logging.Logger2

internal class UserActionRoundRepository(
    private val store: ChapterHeadBinder,
    private val config: SessionRounds,
    private val nowSecProvider: () -> Long,
    private val sourceTag: String
) {
    /** Read by callers that take one timestamp for a whole load-check-save step. */
    val clock: () -> Long get() = nowSecProvider

    /** Tells rounds of this process apart from rounds begun before the app was restarted. */
    val processSessionId: String = java.util.UUID.randomUUID().toString()

    /** App foreground/background: refreshes the pause of the current user, as [onPauseTrigger]. */
    fun trackEvent(reason: String) = onPauseTrigger(reason)

    /** A paid order (Play consume, third-party pay): the same as [onOrderSucceeded]. */
    fun track(orderId: String?) = onOrderSucceeded(orderId)

    /**
     * Like track and onOrderConsumed, this forwards straight to onOrderSucceeded, so all three
     * behave identically.
     */
    fun reportPurchase(orderId: String?) = onOrderSucceeded(orderId)

    fun onOrderConsumed(orderId: String?) = onOrderSucceeded(orderId)

    /** The extra order parameters, as [orderExtraPreview]. */
    fun globalParams(): Map<String, Any> = orderExtraPreview()

    /**
     * Runs only the pause check with refresh=false. An expired pause is reset and saved, while an
     * active pause keeps its stored lastActiveAt instead of being extended to now.
     */
    @Synchronized
    fun cleanupOnStartup() {
        val user = UserInfoManager.getInstance().userInfo ?: run {
            log("startup_cleanup_skip reason=user_null")
            return
        }
        val bucket = bucketOf(user)
        val now = nowSecProvider()
        refreshPauseState(bucket, now, reason = "startup", refresh = false)
    }

    /**
     * Although it is a preview, it can write state: the pause reset and the record expiry both
     * save. For example, a count of 3 on a record started less than a window ago gives
     * user_action_round=3. Once a full window has passed, the record is turned into a pause and
     * the map is empty.
     */
    @Synchronized
    fun orderExtraPreview(): Map<String, Any> {
        val user = UserInfoManager.getInstance().userInfo ?: run {
            log("order_extra_skip reason=user_null")
            return emptyMap()
        }
        val bucket = bucketOf(user)
        val now = nowSecProvider()
        // Passing refresh=false means asking for the preview never extends an active pause.
        val current = refreshPauseState(bucket, now, reason = "order_extra", refresh = false)
            ?: return emptyMap()
        val cleaned = expireRecordIfNeeded(current, bucket, now, "order_extra")
            ?: return emptyMap()
        return if (cleaned.roundCount > 0) {
            log(
                "order_extra_add userId=${bucket.userId} lang=${bucket.language} round=${cleaned.roundCount}"
            )
            mapOf("user_action_round" to cleaned.roundCount)
        } else {
            log("order_extra_skip reason=no_round userId=${bucket.userId} lang=${bucket.language}")
            emptyMap()
        }
    }

    /**
     * Returns a default state for empty text, for a JSON null (which Gson parses to null) and for
     * unparsable text. Parsed state is passed through ChapterHeadBinder.normalizeState before use.
     */
    fun loadState(bucket: Bucket): UserActionRoundState {
        // This key must stay identical to the one built in saveState, or saved state is never read
        // back.
        val key = "user_action_round_state_${bucket.userId}_${bucket.language}"
        val rawJson = store.getString(key, "")!!
        if (rawJson.isEmpty()) {
            return UserActionRoundState()
        }
        return try {
            val loaded = store.gson.fromJson(rawJson, UserActionRoundState::class.java)
                ?: UserActionRoundState()
            ChapterHeadBinder.normalizeState(loaded)
        } catch (e: Exception) {
            log("load failed key=$key error=${e.message}")
            UserActionRoundState()
        }
    }

    /**
     * 统一暂停状态刷新入口。
     */
    fun refreshPauseState(
        bucket: Bucket,
        now: Long,
        reason: String,
        refresh: Boolean
    ): UserActionRoundState? {
        // Returns null while a pause is still active, and otherwise the state to continue with. It
        // saves only when the result differs from what was loaded, and refresh decides whether an
        // active pause gets its lastActiveAt moved to now.
        val originalState = loadState(bucket)
        val previousState = originalState
        // For example, with a window of 100 and a pause whose lastActiveAt is 1000, at now 1050
        // the pause stays active with 50 s remaining. At 1100 or later, or when lastActiveAt is 0,
        // the record is wiped and the pause lifted.
        val pauseResult = calculatePauseResult(previousState, now, config.windowSeconds)
        // Only the inactivity reset counts here; it is saved unconditionally and then returned
        // like an unpaused state.
        val refreshNow = pauseResult.reason == "paused_inactive_expired"
        var refreshedState = pauseResult.state
        if (refreshNow) {
            saveState(bucket, refreshedState)
            val lastActiveAt = previousState.pauseLastActiveAtSec
            log(
                "paused_reset_after_inactive trigger=$reason userId=${bucket.userId} lang=${bucket.language}" +
                    " lastActiveAt=$lastActiveAt now=$now"
            )
        } else if (pauseResult.paused) {
            // Without refresh the stored state is kept as it is, so the pause window keeps
            // counting from the earlier activity.
            if (!refresh) {
                refreshedState = previousState
            }
            // With refresh, activeRound is cleared and lastActiveAt moves to now, which restarts
            // the full window.
            if (refreshedState != previousState) {
                saveState(bucket, refreshedState)
            }
            val pauseReason = previousState.pauseReason
            val lastActiveAt = previousState.pauseLastActiveAtSec
            log(
                "${reason}_skip reason=paused_active userId=${bucket.userId} lang=${bucket.language}" +
                    " pauseReason=$pauseReason lastActiveAt=$lastActiveAt now=$now" +
                    " remainingSec=${pauseResult.remainingSec} refreshed=$refresh"
            )
            return null
        } else if (refreshedState != previousState) {
            saveState(bucket, refreshedState)
        }
        return refreshedState
    }

    /**
     * 订单成功统一写入 cooling 状态。
     */
    @Synchronized
    fun onOrderSucceeded(orderId: String?) {
        val user = UserInfoManager.getInstance().userInfo ?: run {
            log("order_success_skip reason=user_null orderId=$orderId")
            return
        }
        val bucket = bucketOf(user)
        val now = nowSecProvider()
        val state = loadState(bucket)
        val lastRound = state.roundCount
        // A state with neither a start time nor any rounds has nothing to close out. For example,
        // a second order during the cooling pause finds both at 0 and is skipped.
        val hasRecord = state.recordStartedAtSec > 0L || lastRound > 0
        if (!hasRecord) {
            log("order_success_skip reason=no_record userId=${bucket.userId} lang=${bucket.language} orderId=${orderId.orEmpty()}")
            return
        }
        val afterOrder = state.copy(lastPaidAtSec = now)
        // The count is wiped and a pause starts at the payment second with reason order_success.
        // It lasts until a full window passes since the last refreshed activity.
        val coolingState = afterOrder.copy(
            roundCount = 0,
            recordStartedAtSec = 0L,
            paused = true,
            pauseLastActiveAtSec = now,
            pauseReason = "order_success",
            activeRound = null
        )
        saveState(bucket, coolingState)
        // Uses the count from before the reset. A record with recordStartedAtSec set but
        // roundCount 0 still enters the pause, but stores no order entry.
        saveOrderRound(lastRound, now, orderId)
        logOrderSuccessPaused(bucket, orderId, lastRound, now, coolingState)
    }

    fun expireRecordIfNeeded(
        state: UserActionRoundState,
        bucket: Bucket,
        now: Long,
        reason: String
    ): UserActionRoundState? {
        val recordStart = state.recordStartedAtSec
        // A start of 0 means there is no running record, and it never expires. For example, with a
        // window of 100 and a start of 1000, now 1099 keeps the record and now 1100 expires it.
        val recordExpired = recordStart > 0 && now - recordStart >= config.windowSeconds
        val pauseResult = if (recordExpired) {
            UserActionRoundPauseResult(
                state = state.copy(
                    roundCount = 0,
                    recordStartedAtSec = 0L,
                    paused = true,
                    pauseLastActiveAtSec = now,
                    pauseReason = "record_expired",
                    activeRound = null
                ),
                paused = true,
                changed = true,
                reason = "record_expired",
                remainingSec = 0L
            )
        } else {
            UserActionRoundPauseResult(
                state = state,
                paused = false,
                changed = false,
                reason = "record_not_expired",
                remainingSec = 0L
            )
        }
        // An unexpired record passes straight through without a write.
        if (!pauseResult.changed) {
            return pauseResult.state
        }
        saveState(bucket, pauseResult.state)
        // The caller gets null after the expiry is saved as a record_expired pause, the same
        // signal refreshPauseState gives for an active pause.
        if (pauseResult.paused) {
            log(
                "${reason}_skip reason=record_expired_enter_paused userId=${bucket.userId} lang=${bucket.language}" +
                    " oldCount=${state.roundCount} recordStartedAt=$recordStart pauseLastActiveAt=$now"
            )
            return null
        }
        return pauseResult.state
    }

    /**
     * 以 refreshed=true 刷新当前用户的暂停状态。
     */
    fun onPauseTrigger(reason: String) {
        val user = UserInfoManager.getInstance().userInfo ?: run {
            log("${reason}_skip reason=user_null")
            return
        }
        val bucket = bucketOf(user)
        val now = nowSecProvider()
        // The returned state is not needed here; the call exists for the pause refresh and the
        // saves it makes.
        refreshPauseState(bucket, now, reason, true)
    }

    /**
     * Replaces the whole bucket entry with the JSON of state; nothing is merged with what was
     * stored.
     */
    fun saveState(bucket: Bucket, state: UserActionRoundState) {
        //准备写入
        val key = "user_action_round_state_${bucket.userId}_${bucket.language}"
        store.putString(key, store.gson.toJson(state))
    }

    /**
     * Writes one entry per order id, so saving the same id again overwrites the earlier entry. An
     * empty id or a count of 0 or less writes nothing.
     */
    fun saveOrderRound(roundCount: Int, completedAtSec: Long, orderId: String?) {
        if (orderId.isNullOrEmpty() || roundCount <= 0) return
        val key = "user_action_round_order_$orderId"
        val value = mapOf(
            "order_id" to orderId,
            "user_action_round" to roundCount,
            "completed_at_sec" to completedAtSec
        )
        store.putString(key, store.gson.toJson(value))
    }

    companion object{
        @Volatile
        private var instance: UserActionRoundRepository? = null

        /**
         * Returns the same singleton as getInstance.
         */
        fun get(): UserActionRoundRepository = getInstance()

        fun instance(): UserActionRoundRepository = getInstance()

        @JvmStatic
        fun getInstance(): UserActionRoundRepository = instance ?: synchronized(this) {
            // Seconds come from integer division of the millisecond clock, so 12345678 ms gives
            // 12345.
            instance ?: UserActionRoundRepository(ChapterHeadBinder(), SessionRounds(), { System.currentTimeMillis() / 1000L }, "app").also { instance = it }
        }

        /**
         * Builds the debug view from the given state alone, without reading or writing storage. It
         * uses a fixed 2592000-second span rather than config.windowSeconds.
         */
        fun snapshot(bucket: Bucket, state: UserActionRoundState, nowSec: Long): UserActionRoundDebugSnapshot {
            // Remaining seconds clamp at 0. For example, with a start of 100 and now 2592200,
            // 2592000 minus 2592100 is negative and shows as 0.
            val recordRemaining = if (state.recordStartedAtSec <= 0L) {
                0L
            } else {
                (2592000L - (nowSec - state.recordStartedAtSec)).coerceAtLeast(0L)
            }
            val pauseRemaining = if (!state.paused || state.pauseLastActiveAtSec <= 0L) {
                0L
            } else {
                (2592000L - (nowSec - state.pauseLastActiveAtSec)).coerceAtLeast(0L)
            }
            return UserActionRoundDebugSnapshot(
                userId = bucket.userId,
                language = bucket.language,
                nowSec = nowSec,
                roundCount = state.roundCount,
                recordStartedAtSec = state.recordStartedAtSec,
                recordRemainingSec = recordRemaining,
                lastPaidAtSec = state.lastPaidAtSec,
                paused = state.paused,
                pauseReason = state.pauseReason,
                pauseLastActiveAtSec = state.pauseLastActiveAtSec,
                pauseRemainingSec = pauseRemaining,
                activeRound = state.activeRound,
                orderExtraPreview = if (!state.paused && state.roundCount > 0 && (state.recordStartedAtSec <= 0L || nowSec - state.recordStartedAtSec < 2592000L)) {
                    mapOf("user_action_round" to state.roundCount)
                } else {
                    emptyMap()
                }
            )
        }

        /**
         * 暂停状态刷新的纯判定逻辑。
         * 这里只根据持久化状态和当前时间决定：
         * 1. 是否仍然处于暂停状态
         * 2. 是否需要因为超过窗口时长无用户操作而重置状态
         * 结果由外层统一写回。
         */

        private fun calculatePauseResult(state: UserActionRoundState, now: Long, windowSec: Long): UserActionRoundPauseResult {
            // An unpaused state comes back as the same object with changed=false, so
            // refreshPauseState's equality check finds nothing to save.
            if (!state.paused) {
                return UserActionRoundPauseResult(state, paused = false, changed = false, reason = "not_paused", remainingSec = 0L)
            }
            val lastActiveAt = state.pauseLastActiveAtSec
            // A pause with no recorded activity time counts as expired immediately.
            val inactiveReset = lastActiveAt <= 0 || now - lastActiveAt >= windowSec
            return if (inactiveReset) {
                // The reset clears the record as well as the pause, but lastPaidAtSec survives.
                UserActionRoundPauseResult(
                    state = state.copy(
                        roundCount = 0,
                        recordStartedAtSec = 0L,
                        paused = false,
                        pauseLastActiveAtSec = 0L,
                        pauseReason = "",
                        activeRound = null
                    ),
                    paused = false,
                    changed = true,
                    reason = "paused_inactive_expired",
                    remainingSec = 0L
                )
            } else {
                // For example, a window of 100, lastActiveAt 1000 and now 1030 give 70 remaining
                // seconds.
                val remaining = (windowSec - (now - lastActiveAt)).coerceAtLeast(0L)
                UserActionRoundPauseResult(
                    state = state.copy(pauseLastActiveAtSec = now, activeRound = null),
                    paused = true,
                    changed = true,
                    reason = "paused_active",
                    remainingSec = remaining
                )
            }
        }

        private fun logOrderSuccessPaused(bucket: Bucket, orderId: String?, lastRound: Int, now: Long, state: UserActionRoundState) {
            val id = orderId.orEmpty()
            val pauseLastActiveAt = state.pauseLastActiveAtSec
            log(
                "order_success_enter_paused userId=${bucket.userId} lang=${bucket.language}" +
                    " orderId=$id lastRound=$lastRound orderSucceededAt=$now" +
                    " pauseLastActiveAt=$pauseLastActiveAt"
            )
        }

        /**
         * A null or empty id maps to "0" and a null or empty language to "unknown", so all such
         * users share one bucket per language.
         */
        fun bucketOf(user: UserInfoBean): Bucket {
            val userId = (user.id ?: "").ifEmpty { "0" }
            val language = (LanguageHelper.getInstance().currentLanguageType ?: "").ifEmpty { "unknown" }
            return Bucket(userId, language)
        }

        /**
         * Logs with the given source prefix and returns null when UserInfoManager has no user.
         */
        fun currentBucket(source: String): Bucket? {
            val user = UserInfoManager.getInstance().userInfo ?: run {
                log("${source}_skip reason=user_null")
                return null
            }
            return bucketOf(user)
        }
        fun log(message: String) {
            Logger2.log(TAG, message)
        }

        const val TAG = "UserActionRound"
    }
}
