/*
 * Turns Firebase Cloud Messaging pushes into system notifications and spreads new registration
 * tokens across the app. onMessageReceived reads the notification payload and either shows it at
 * once or passes it to Glide. In that case NotificationImageTarget later calls showNotification,
 * with the downloaded bitmap or with none if loading failed. The message's data map is carried as
 * Intent extras to DeepLinkHandleActivity. handlePushIntent handles the tap from an Activity: it
 * runs the payload as a bridge command and records a push click event.
 */
package com.calvotia.read.service

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvotia.common.http.HttpManager
import com.calvotia.read.R
import com.calvotia.read.bridge.BridgeCommand
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.DeviceInfoManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.track.event.OpsTaskEventPosition as Position
import com.calvotia.read.track.event.OpsTaskEventSources as Sources
import com.calvotia.read.track.event.OpsTaskEventType as Type
import app.glue.AppModuleComponent
import app.track.OpsTaskEvent
import com.calvotia.read.ui.deeplink.DeepLinkHandleActivity
import logging.Logger2
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {


    companion object {

        /**
         * Stores the token in up to four places, and each is written only when it differs from
         * what it already holds, so repeated calls with the same token leave preferences, device
         * info and headers untouched.
         */
        fun storeFirebaseToken(token: String) {
            val preferences = DataManager.getInstance()
            if (preferences.getString("firBaseToken") != token) {
                preferences.putString("firBaseToken", token)
            }
            val deviceInfoManager = DeviceInfoManager.getInstance()
            val deviceInfo = deviceInfoManager.getDeviceInfo()
            // Device info is updated only when a record already exists; a null result means no
            // record is created here.
            if (deviceInfo != null && deviceInfo.firebaseToken != token) {
                deviceInfo.firebaseToken = token
                deviceInfoManager.saveDeviceInfo(deviceInfo)
            }
            if (!TextUtils.isEmpty(token)) {
                // Keep the request header in sync with the latest token
                val headers = HttpManager.getInstance().httpCommonInterceptor?.headMap
                // A null interceptor or header map skips this update, and an empty token never
                // reaches the header.
                if (headers != null && token != headers["x-firebase-token"]) {
                    headers["x-firebase-token"] = token
                    Logger2.log("\u5237\u65b0 Firebase Token \u5934\u90e8\u4fe1\u606f")
                }
            }
            // runCatching swallows any exception from the lookup, the cast or the sync, so the
            // token stored above stays in place even if syncing fails.
            runCatching {
                // The app component's provider 8 is the sync manager.
                ((AppEntryPoint.fromApplication() as AppModuleComponent).advertsConfig.get() as FirebaseTokenSyncManager).sync(token)
            }
        }

        fun handlePushIntent(context: Activity, data: String?) {
            if (data != null) {
                Logger2.log("\u5904\u7406\u63a8\u9001\u610f\u56fe\uff1a$data")
                // A payload that is not valid JSON throws JSONException here, before the command
                // runs or the event is tracked.
                val jsonObject = JSONObject(data)
                BridgeCommand.create(context, jsonObject, "ops_message").execute()
                val parameters = jsonObject.opt("parameters") as? JSONObject
                val arguments = jsonObject.opt("arguments") as? JSONObject
                val novelId = parameters?.opt("novel_id")?.toString()
                // Missing task, source and timestamp fields default to empty strings, but novelId
                // stays null when parameters or novel_id is absent.
                val taskId = arguments?.opt("task_id")?.toString() ?: ""
                val source = arguments?.opt("source")?.toString() ?: ""
                val eventTs = arguments?.opt("event_ts")?.toString() ?: ""
                // An empty or non-numeric source fails to parse and becomes 0, which maps to the
                // first Sources entry. For example, "abc" gives entries[0], "-1" gives null, and
                // "2" gives entries[2] when there are at least three entries.
                val sourceIndex = try {
                    source.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                val sources = if (sourceIndex >= 0 && sourceIndex < Sources.entries.size) {
                    Sources.entries[sourceIndex]
                } else {
                    null
                }
                OpsTaskEvent(Position.Push, Type.Click, taskId, sources, novelId, eventTs).track()
            }
        }
    }

    fun showNotification(
        messageId: String,
        notificationData: RemoteMessage.Notification,
        bitmap: Bitmap?,
        data: Map<String, String>
    ) {
        val intent = Intent(this, DeepLinkHandleActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Every data pair is copied as a string extra, so the target activity sees the same keys
        // the push carried.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The message id's hash as request code keeps PendingIntents for different messages apart.
        // With FLAG_UPDATE_CURRENT, a repeated id reuses the same PendingIntent and replaces its
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            messageId.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )


        val channelId = notificationData.channelId
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // When the payload has no channel id, fcm_default_channel is used both here and for the
        // channel created below, so the builder and the channel always match.
        val notificationBuilder = NotificationCompat.Builder(this, channelId ?: "fcm_default_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notificationData.title ?: "")
            .setContentText(notificationData.body ?: "")
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(
                    bitmap
                )
            )
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; the id also serves as the channel name the user
        // sees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId ?: "fcm_default_channel",
                channelId ?: "fcm_default_channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }
        // Because the notification id is always 0, each new push replaces the one still on screen
        // instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        Logger2.logWithTag("FCM", "handleIntent: ${intent?.extras}")
    }

    /**
     * Only messages with a notification payload are shown; data-only messages are just logged.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Logger2.logWithTag("FCM", "message:  $message")
        val notificationData = message.notification
        if (notificationData != null) {
            // When the server sends no message id, the current time in milliseconds is used, so
            // the request code still varies between messages.
            val messageId =
                message.messageId ?: System.currentTimeMillis().toString()
            val imageUrl = notificationData.imageUrl
            if (imageUrl != null) {
                // This path is asynchronous: showNotification runs later from the Glide target,
                // with the bitmap on success or with null on failure.
                val target = NotificationImageTarget(this, messageId, notificationData, message)
                Glide.with(applicationContext).asBitmap()
                    .load(imageUrl).into(target)
            } else {
                showNotification(messageId, notificationData, null, message.data)
            }
        }
    }

    /**
     * Hands the token to AppsFlyer for uninstall tracking first, then stores it through the
     * companion.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        storeFirebaseToken(token)
        Logger2.logWithTag("FCM", "onNewToken: $token")
    }
}
