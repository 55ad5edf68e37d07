/*
 * Posts one "continue reading" notification built from the state stored in
 * ContinueNotificationPrefs, and removes it when that state is missing, cleared or fails to load.
 * showCachedNotificationIfAllowed reads the state on the caller's thread. The rest runs on an IO
 * coroutine: it checks notification permission, loads the cover with a blocking Glide call, reads
 * the state again to drop stale work, then builds and posts the notification. Both the collapsed
 * and the expanded RemoteViews share one PendingIntent that opens Reader4Activity with the book
 * and position extras. Every post and cancel uses the fixed NOTIFICATION_ID, so a newer post
 * replaces the older notification.
 */
package com.calvotia.read.ui.reader.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.FutureTarget
import com.calvotia.read.R
import com.calvotia.read.ui.reader.Reader4Activity
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.DateUtils
import logging.Logger2
import app.util.DensityUtils

class ReaderContinueNotificationNotifier(
    private val context: Context,
    val stateStore: ContinueNotificationPrefs
) {
    /**
     * The IO dispatcher is used because loadCover blocks on a Glide future. SupervisorJob keeps
     * one failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun showCachedNotificationIfAllowed() {
        // A failed load and a null state both cancel any posted notification, so an outdated one
        // is not left showing.
        val state = try {
            stateStore.loadState()
        } catch (e: Exception) {
            cancelNotification()
            logError("读取继续阅读通知状态失败", e)
            return
        }

        if (state == null) {
            cancelNotification()
            Logger2.d(
                "ReaderContinueNotification",
                "未创建继续阅读通知：没有有效的阅读状态"
            )
            return
        }

        scope.launch {
            try {
                val notificationManager = NotificationManagerCompat.from(context)

                // && binds tighter than ||, so the POST_NOTIFICATIONS check applies only on API 33
                // and above. This path returns without cancelling an existing notification.
                if (!notificationManager.areNotificationsEnabled() ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Logger2.d(
                        "ReaderContinueNotification",
                        "未创建继续阅读通知：通知权限未开启"
                    )
                    return@launch
                }

                val coverUrl = state.coverUrl
                val chapterPageIndex = state.chapterPageIndex
                val chapterId = state.chapterId
                val bookId = state.bookId
                // This can block for up to COVER_LOAD_TIMEOUT_MS (3000 ms), and the stored state
                // may change meanwhile.
                val coverBitmap = loadCover(coverUrl)

                // Data-class equality compares all eight fields. If another call saved a different
                // state or cleared it (null) during the cover load, this task gives way to the
                // newer state.
                if (stateStore.loadState() != state) {
                    Logger2.d(
                        "ReaderContinueNotification",
                        "忽略过期的继续阅读通知任务：" +
                            "书籍ID=$bookId，章节ID=$chapterId，页码=$chapterPageIndex"
                    )
                    return@launch
                }

                notificationManager.notify(
                    NOTIFICATION_ID,
                    buildNotification(
                        state = state,
                        bitmap = coverBitmap
                    )
                )

                Logger2.d(
                    "ReaderContinueNotification",
                    "继续阅读通知已创建：" +
                        "书籍ID=$bookId，章节ID=$chapterId，页码=$chapterPageIndex，" +
                        "是否有封面=${coverBitmap != null}"
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged and turned into a cancelled
                // notification.
                throw e
            } catch (e: Exception) {
                // Any other failure removes the notification rather than leaving an earlier one in
                // place.
                cancelNotification()
                logError("发送继续阅读通知失败", e)
            }
        }
    }

    fun cancelNotification() {
        try {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            logError("取消继续阅读通知失败", e)
        }
    }

    /**
     * The notification is cancelled even when clearing the store throws, but the reason is logged
     * only after a successful clear.
     */
    fun clearState(reason: String) {
        val cleared = try {
            stateStore.clear()
            true
        } catch (e: Exception) {
            logError("清除继续阅读通知状态失败", e)
            false
        }

        cancelNotification()

        if (cleared) {
            Logger2.d(
                "ReaderContinueNotification",
                "已清除继续阅读通知状态：$reason"
            )
        }
    }

    private fun buildNotification(
        state: ReaderContinueNotificationState,
        bitmap: Bitmap?
    ): Notification {
        // This runs on every build. The platform keeps an existing channel's importance and sound
        // settings and does not recreate them.
        createChannel()

        val positionInfoPush = DateUtils.now()
        val intent = Intent(context, Reader4Activity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing Reader4Activity,
            // finishing any activities above it, instead of stacking a new instance.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            putExtra("bookId", state.bookId)
            putExtra("idx", state.idx)

            // chapter_id is only added when known, so the receiver must handle its absence.
            state.chapterId?.let {
                putExtra("chapter_id", it)
            }

            putExtra("position", "position_notification")
            putExtra("from_free", false)

            // A null alias or the value "0" leaves alias_id out of the extras.
            state.aliasId
                ?.takeIf { it != "0" }
                ?.let {
                    putExtra("alias_id", it)
                }

            putExtra("chapter_page_index", state.chapterPageIndex)
            putExtra("continue_notification_created_at_millis", positionInfoPush)
            putExtra("from_continue_notification", true)
        }

        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so each build overwrites the
        // extras of the previous PendingIntent. FLAG_IMMUTABLE meets the mutability flag that API
        // 31+ requires.
        val pendingIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The chapter label is formatted from idx; the state's chapterName field is not used here.
        val chapterName = context.getString(
            R.string.continue_read_notification_chapter,
            state.idx.toString()
        )
        // The collapsed layout gets no action view (null), while the expanded layout gets the
        // action text view with its own click target.
        val smallRemoteViews = buildRemoteViews(
            layoutId = R.layout.view_continue_read_notification_small,
            state = state,
            chapterName = chapterName,
            bitmap = bitmap,
            pendingIntent = pendingIntent,
            actionTextViewId = null
        )
        val expandedRemoteViews = buildRemoteViews(
            layoutId = R.layout.view_continue_read_notification_expanded,
            state = state,
            chapterName = chapterName,
            bitmap = bitmap,
            pendingIntent = pendingIntent,
            actionTextViewId = R.id.tv_continue_read_action
        )

        // High priority allows heads-up display before API 26, and setSilent with the soundless
        // channel keeps it quiet. Auto-cancel removes it on tap, and only-alert-once suppresses
        // repeat alerts when the same ID is reposted.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(state.bookName)
            .setContentText(chapterName)
            .setSubText(context.getString(R.string.continue_read_notification_sub_text))
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(smallRemoteViews)
            .setCustomBigContentView(expandedRemoteViews)
            .setCustomHeadsUpContentView(expandedRemoteViews)
            .setOngoing(false)
            .setAutoCancel(true)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setSilent(true)
            .build()
    }

    /**
     * Fills one layout with the book name, chapter label and cover, and wires clicks to the shared
     * PendingIntent. When actionTextViewId is given, that view shows the channel-name string and
     * opens the same intent.
     */
    private fun buildRemoteViews(
        layoutId: Int,
        state: ReaderContinueNotificationState,
        chapterName: String,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent,
        actionTextViewId: Int?
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setTextViewText(R.id.tv_continue_read_book_name, state.bookName)

        // A blank label hides the description view entirely instead of leaving an empty row.
        if (chapterName.isBlank()) {
            remoteViews.setViewVisibility(R.id.tv_continue_read_description, View.GONE)
        } else {
            remoteViews.setTextViewText(R.id.tv_continue_read_description, chapterName)
            remoteViews.setViewVisibility(R.id.tv_continue_read_description, View.VISIBLE)
        }

        remoteViews.setOnClickPendingIntent(R.id.fl_continue_read_root, pendingIntent)
        actionTextViewId?.let {
            remoteViews.setTextViewText(
                it,
                context.getString(R.string.continue_read_notification_channel_name)
            )
            remoteViews.setOnClickPendingIntent(it, pendingIntent)
        }

        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_continue_read_cover, bitmap)
        } else {
            // Without a loaded bitmap, the cover slot falls back to a bundled drawable, so the
            // notification is still posted.
            remoteViews.setImageViewResource(
                R.id.iv_continue_read_cover,
                com.calvotia.read.R.drawable.action_icon
            )
        }

        return remoteViews
    }

    /**
     * Blocks the calling thread, so it must run off the main thread; here that is the IO
     * coroutine. It requests a bitmap of 58 by 78 dp converted to pixels, center-cropped and then
     * rounded with a 12 px radius. It returns null for a blank URL, a failure or a timeout.
     */
    private fun loadCover(coverUrl: String?): Bitmap? {
        if (coverUrl.isNullOrBlank()) return null

        var futureTarget: FutureTarget<Bitmap>? = null
        return try {
            futureTarget = Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .transform(CenterCrop(), RoundedCorners(12))
                .submit(
                    DensityUtils.dpToPx(58f).toInt(),
                    DensityUtils.dpToPx(78f).toInt()
                )

            // If the load takes longer than the timeout, a TimeoutException is thrown and handled
            // by the generic catch, which yields null.
            futureTarget.get(
                COVER_LOAD_TIMEOUT_MS,
                TimeUnit.MILLISECONDS
            )
        } catch (e: CancellationException) {
            // Cancellation of the future is rethrown rather than treated as a missing cover.
            throw e
        } catch (e: Exception) {
            Logger2.d(
                "ReaderContinueNotification",
                "继续阅读通知封面加载失败，使用默认封面：" +
                    "${e.javaClass.simpleName}，${e.message.orEmpty()}"
            )
            null
        } finally {
            // The request target is cleared whether the load succeeded, failed or timed out.
            // runCatching keeps errors from this cleanup from replacing the result.
            if (futureTarget != null) {
                runCatching {
                    Glide.with(context).clear(futureTarget)
                }
            }
        }
    }

    private fun createChannel() {
        // Notification channels exist only from API 26. Below that, the builder's priority and
        // silent flags govern behaviour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val notificationManager =
            context.getSystemService(NotificationManager::class.java)!!

        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.continue_read_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            // High importance allows heads-up display, while disabling vibration and setting a
            // null sound keeps the channel silent.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableVibration(false)
            setSound(null, null)
        }

        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private const val CHANNEL_ID = "continue_read_channel"
        /**
         * A fixed ID means each notify replaces the previous notification and cancel removes it.
         * REQUEST_CODE shares the same value.
         */
        private const val NOTIFICATION_ID = 10010
        private const val REQUEST_CODE = 10010
        private const val COVER_LOAD_TIMEOUT_MS = 3000L

        /**
         * Appends the full stack trace to the message under the same tag used by the debug logs.
         */
        fun logError(message: String, throwable: Exception) {
            Logger2.e(
                "ReaderContinueNotification",
                "$message：${throwable.stackTraceToString()}"
            )
        }
    }
}
