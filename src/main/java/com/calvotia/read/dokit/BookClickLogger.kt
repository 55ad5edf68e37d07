/*
 * Maps a numeric action id from a debug panel to one debug operation on user-action round state,
 * or to the removal of a stored display-check preference. Every operation that touches
 * owner.snapshotter runs inside synchronized(snapshotter), so its load, change and save are not
 * interleaved with other code holding that same monitor. Toasts, reports and owner.refreshStatus()
 * run only after the lock is released. Most branches end with refreshStatus so the panel shows the
 * new state. Cases 5 and 6 only report, while 0 and 10 only refresh.
 */
package com.calvotia.read.dokit

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.utils.ThreadUtils
import com.calvotia.common.language.LanguageHelper
import logging.Logger2
import app.session.UserActionRoundRepository
import app.session.UserActionRoundState
import java.util.TimeZone

/**
 * Implements Function0<Unit>, so an instance can be passed wherever a () -> Unit callback is
 * expected; the operation is fixed by actionId at construction.
 */
internal class BookClickLogger(
    private val owner: RoundDebugPanel,
    private val actionId: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Ids 0 to 10 select a named operation; any other value, negatives included, falls to the
        // else branch.
        when (actionId) {
            0 -> {
                owner.refreshStatus()
                return
            }
            1 -> {
                val snapshotter = owner.snapshotter
                // Id 1 and the else branch pass opposite triggers, "app_background" and
                // "app_foreground", to onPauseTrigger.
                synchronized(snapshotter) { snapshotter.onPauseTrigger("app_background") }
                owner.refreshStatus()
                return
            }
            2 -> {
                val snapshotter = owner.snapshotter
                // The preview is computed under the lock and returned from synchronized, so the
                // toast is posted after the lock is already released.
                synchronized(snapshotter) {
                    UserActionRoundRepository.log("debug_build_order_extra")
                    snapshotter.orderExtraPreview()
                }.also { preview -> ThreadUtils.postToast("order extra: " + preview) }
                owner.refreshStatus()
                return
            }
            3 -> {
                val snapshotter = owner.snapshotter
                synchronized(snapshotter) {
                    UserActionRoundRepository.log("debug_mark_order_succeeded")
                    snapshotter.onOrderSucceeded("debug_dokit")
                }
                owner.refreshStatus()
                return
            }
            4 -> {
                return clearDebugState()
            }
            5 -> {
                val appContext = owner.activity
                val userId = UserInfoManager.getInstance().getUserInfo()?.id
                val languageTag = LanguageHelper.getInstance().getLocale().toLanguageTag()
                val timeZoneId = TimeZone.getDefault().id
                // The key joins the user id, the locale's language tag and the default time zone
                // id, and a null or blank id becomes "guest"; for example a guest in en-US and UTC
                // removes coin_pack_recommend_shown_guest_en-US_UTC. Only the entry for the
                // current language and zone is removed. commit() writes synchronously and yields
                // false if the write fails.
                val success = appContext
                    .getSharedPreferences("kiki", 0)
                    .edit()
                    .remove(
                        buildString {
                            append("coin_pack_recommend_shown_")
                            append(userId?.takeIf { it.isNotBlank() } ?: "guest")
                            append("_")
                            append(languageTag)
                            append("_")
                            append(timeZoneId)
                        },
                    )
                    .commit()
                Logger2.info("币包推荐弹窗今日展示校验重置 = $success")
                RoundDebugPanel.reportIfDisabled("已重置币包推荐弹窗今日展示校验", success)
                return
            }
            6 -> {
                val appContext = owner.activity
                val userId = UserInfoManager.getInstance().getUserInfo()?.id?.takeIf { it.isNotBlank() }
                // Without a non-blank user id nothing is removed, and the report receives false
                // without touching preferences.
                val success = userId?.let {
                    appContext
                        .getSharedPreferences("kiki", 0)
                        .edit()
                        .remove("key_limited_time_sub_show_time_" + it)
                        .commit()
                        .also { result ->
                            Logger2.info("限时订阅弹窗今日展示校验重置 = $result")
                        }
                } ?: false
                RoundDebugPanel.reportIfDisabled("已重置限时订阅弹窗今日展示校验", success)
                return
            }
            7 -> {
                return expireRecordPeriod()
            }
            8 -> {
                return enterPausedState()
            }
            9 -> {
                return expirePauseState()
            }
            10 -> {
                return applyStartupCleanup()
            }
            else -> {
                val snapshotter = owner.snapshotter
                synchronized(snapshotter) { snapshotter.onPauseTrigger("app_foreground") }
                owner.refreshStatus()
                return
            }
        }
    }

    /**
     * Overwrites the current bucket's state with UserActionRoundState(0); when currentBucket
     * returns null nothing is saved and the report receives false.
     */
    private fun clearDebugState() {
        val snapshotter = owner.snapshotter
        val changed = synchronized(snapshotter) {
            val bucket = UserActionRoundRepository.currentBucket("debug_clear_state")
            if (bucket == null) {
                false
            } else {
                snapshotter.saveState(bucket, UserActionRoundState(0))
                UserActionRoundRepository.log("debug_clear_state userId=" + bucket.userId + " lang=" + bucket.language)
                true
            }
        }
        RoundDebugPanel.reportIfDisabled("已清空当前状态", changed)
        owner.refreshStatus()
    }

    /**
     * Backdates recordStartedAtSec so the record period looks expired, and clears the pause fields
     * in the same save. It reports false when there is no bucket, or when there is no record to
     * age.
     */
    private fun expireRecordPeriod() {
        val snapshotter = owner.snapshotter
        val changed = synchronized(snapshotter) {
            val bucket = UserActionRoundRepository.currentBucket("debug_make_record_expired")
            if (bucket == null) {
                false
            } else {
                val now = snapshotter.clock()
                val state = snapshotter.loadState(bucket)
                // A state with no rounds and no start time has no record to age, so it is left
                // untouched.
                if (state.roundCount <= 0 && state.recordStartedAtSec <= 0L) {
                    UserActionRoundRepository.log("debug_make_record_expired_skip reason=no_record userId=" + bucket.userId + " lang=" + bucket.language)
                    false
                } else {
                    // One second past 30 days before now
                    val mockedStartedAt = now - 2592001L
                    // For example, now = 2600000 saves 7999 as the start, while roundCount and any
                    // active round are kept by copy.
                    snapshotter.saveState(
                        bucket,
                        state.copy(
                            recordStartedAtSec = mockedStartedAt,
                            paused = false,
                            pauseLastActiveAtSec = 0L,
                            pauseReason = "",
                        ),
                    )
                    UserActionRoundRepository.log(
                        "debug_make_record_expired" +
                            " userId=" + bucket.userId +
                            " lang=" + bucket.language +
                            " oldRecordStartedAt=" + state.recordStartedAtSec +
                            " mockedRecordStartedAt=" + mockedStartedAt +
                            " roundCount=" + state.roundCount +
                            " now=" + now,
                    )
                    true
                }
            }
        }
        RoundDebugPanel.reportIfDisabled("记录周期已改为过期状态", changed)
        owner.refreshStatus()
    }

    /**
     * Forces a paused state whatever was loaded: the count, record start and active round are
     * cleared, and the pause is stamped with now and reason "debug". Only a null bucket yields
     * false.
     */
    private fun enterPausedState() {
        val snapshotter = owner.snapshotter
        val changed = synchronized(snapshotter) {
            val bucket = UserActionRoundRepository.currentBucket("debug_enter_paused")
            if (bucket == null) {
                false
            } else {
                val now = snapshotter.clock()
                val state = snapshotter.loadState(bucket)
                snapshotter.saveState(
                    bucket,
                    state.copy(
                        roundCount = 0,
                        recordStartedAtSec = 0L,
                        paused = true,
                        pauseLastActiveAtSec = now,
                        pauseReason = "debug",
                        activeRound = null,
                    ),
                )
                // The old count is logged because the save above discards it.
                UserActionRoundRepository.log(
                    "debug_enter_paused" +
                        " userId=" + bucket.userId +
                        " lang=" + bucket.language +
                        " oldCount=" + state.roundCount +
                        " pauseLastActiveAt=" + now,
                )
                true
            }
        }
        RoundDebugPanel.reportIfDisabled("已进入暂停期", changed)
        owner.refreshStatus()
    }

    /**
     * Backdates pauseLastActiveAtSec of an already paused state so the pause looks expired; an
     * unpaused state or a null bucket is skipped and reported as false.
     */
    private fun expirePauseState() {
        val snapshotter = owner.snapshotter
        val changed = synchronized(snapshotter) {
            val bucket = UserActionRoundRepository.currentBucket("debug_make_pause_expired")
            if (bucket == null) {
                false
            } else {
                val now = snapshotter.clock()
                val state = snapshotter.loadState(bucket)
                if (!state.paused) {
                    UserActionRoundRepository.log("debug_make_pause_expired_skip reason=not_paused userId=" + bucket.userId + " lang=" + bucket.language)
                    false
                } else {
                    // One second past 30 days before now
                    val mockedPauseLastActiveAt = now - 2592001L
                    // The pause flag and reason are kept, only the timestamp moves, and the active
                    // round is dropped; with now = 2600000 the stored value becomes 7999.
                    snapshotter.saveState(
                        bucket,
                        state.copy(
                            pauseLastActiveAtSec = mockedPauseLastActiveAt,
                            activeRound = null,
                        ),
                    )
                    UserActionRoundRepository.log(
                        "debug_make_pause_expired" +
                            " userId=" + bucket.userId +
                            " lang=" + bucket.language +
                            " oldPauseLastActiveAt=" + state.pauseLastActiveAtSec +
                            " mockedPauseLastActiveAt=" + mockedPauseLastActiveAt +
                            " pauseReason=" + state.pauseReason +
                            " now=" + now,
                    )
                    true
                }
            }
        }
        RoundDebugPanel.reportIfDisabled("暂停期已改为过期状态", changed)
        owner.refreshStatus()
    }

    /**
     * Runs the snapshotter's startup cleanup on demand under the same lock; unlike the other
     * helpers it makes no report, only a log entry and a refresh.
     */
    private fun applyStartupCleanup() {
        val snapshotter = owner.snapshotter
        synchronized(snapshotter) {
            UserActionRoundRepository.log("debug_apply_startup_cleanup")
            snapshotter.cleanupOnStartup()
        }
        owner.refreshStatus()
    }
}
