/*
 * Holds the state and helpers for the user action round debug dialog: a status TextView, button
 * and dp helpers, and refreshStatus, which reads the current user's round state from
 * UserActionRoundRepository and prints it field by field. The repository instance serves as both
 * the lock and the clock for that read. formatTime and formatDuration turn the snapshot's epoch
 * seconds and second counts into readable text. The companion holds reportIfDisabled, which toasts
 * a message or a fallback, and formatDuration.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.graphics.Typeface
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.utils.ThreadUtils
import app.session.UserActionRoundRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RoundDebugPanel(val activity: Activity) {
    /**
     * refreshStatus synchronizes on this instance while reading the clock and loading state, which
     * excludes other code locking the same instance.
     */
    val snapshotter = UserActionRoundRepository.getInstance()
    val statusView = TextView(activity)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun createButton(
        label: String,
        onClick: () -> Unit
    ): Button {
        return Button(activity).apply {
            text = label
            isAllCaps = false
            setOnClickListener { onClick() }
            // Full width and 44dp tall, with 8dp above each button to space them in the vertical
            // list.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                toDp(44)
            ).apply {
                topMargin = toDp(8)
            }
        }
    }

    fun toDp(value: Int): Int {
        // Scales by screen density and truncates, e.g. 44 at density 2.75 gives 121, and at 1.5
        // gives 66.
        return (value * activity.resources.displayMetrics.density).toInt()
    }

    fun formatTime(sec: Long): String {
        // Zero or negative input prints a dash. Otherwise seconds are turned into milliseconds for
        // Date.
        if (sec <= 0L) return "-"
        return dateFormat.format(Date(sec * 1000L))
    }

    fun refreshStatus() {
        // A missing user logs a skip message and yields null, which the text below reports as not
        // logged in.
        val snapshot = synchronized(snapshotter) {
            val bean = UserInfoManager.getInstance().userInfo
            if (bean == null) {
                UserActionRoundRepository.log("debug_snapshot_skip reason=user_null")
                return@synchronized null
            }
            val bucket = UserActionRoundRepository.bucketOf(bean)
            val nowSec = snapshotter.clock()
            UserActionRoundRepository.snapshot(bucket, snapshotter.loadState(bucket), nowSec)
        }
        statusView.text = if (snapshot == null) {
            "当前未登录，无法读取轮次状态。"
        } else {
            buildString {
                appendLine("userId: ${snapshot.userId}")
                appendLine("language: ${snapshot.language}")
                appendLine("nowSec: ${snapshot.nowSec} (${formatTime(snapshot.nowSec)})")
                appendLine("roundCount: ${snapshot.roundCount}")
                appendLine("recordStartedAtSec: ${snapshot.recordStartedAtSec} (${formatTime(snapshot.recordStartedAtSec)})")
                appendLine("recordRemaining: ${formatDuration(snapshot.recordRemainingSec)}")
                appendLine("lastPaidAtSec: ${snapshot.lastPaidAtSec} (${formatTime(snapshot.lastPaidAtSec)})")
                appendLine("paused: ${snapshot.paused}")
                appendLine("pauseReason: ${snapshot.pauseReason}")
                appendLine("pauseLastActiveAtSec: ${snapshot.pauseLastActiveAtSec} (${formatTime(snapshot.pauseLastActiveAtSec)})")
                appendLine("pauseRemaining: ${formatDuration(snapshot.pauseRemainingSec)}")
                appendLine("activeRound: ${snapshot.activeRound?.let {
                    "{roundNo=${it.roundNo}, novelId=${it.novelId}, chapterId=${it.chapterId}, startedAt=${it.startedAtSec}, processSessionId=${it.processSessionId}}"
                } ?: "null"}")
                appendLine("orderExtraPreview: ${snapshot.orderExtraPreview}")
            }
        }
        // Monospace, selectable text keeps the name: value lines aligned and lets them be copied.
        statusView.textSize = 13f
        statusView.typeface = Typeface.MONOSPACE
        statusView.setTextIsSelectable(true)
    }

    companion object {
        internal fun reportIfDisabled(
            message: String,
            enabled: Boolean
        ) {
            // Shows the message when enabled is true, else a fixed hint to check the current user
            // state.
            ThreadUtils.postToast(
                if (enabled) message else "操作未生效，请先确认当前用户状态"
            )
        }

        internal fun formatDuration(totalSeconds: Long): String {
            // Non-positive input gives "0s". Days, hours and whole minutes come from integer
            // division, and leftover seconds appear only in the total, e.g. 90061 gives "1d 1h 1m
            // (90061s)".
            if (totalSeconds <= 0L) return "0s"
            val days = totalSeconds / 86400L
            val hours = (totalSeconds % 86400L) / 3600L
            val minutes = (totalSeconds % 3600L) / 60L
            return buildString {
                append(days).append("d ")
                append(hours).append("h ")
                append(minutes).append("m ")
                append("(").append(totalSeconds).append("s)")
            }
        }
    }
}
