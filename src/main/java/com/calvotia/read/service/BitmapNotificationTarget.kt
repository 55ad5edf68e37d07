/*
 * Glide target that waits for a bitmap to load, then passes it to the service with the stored
 * notification id, notification and message data so the notification is shown with that image.
 */
package com.calvotia.read.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage

class BitmapNotificationTarget(
    private val service: MyFirebaseMessagingService,
    private val notificationId: String,
    private val notification: RemoteMessage.Notification,
    private val remoteMessage: RemoteMessage
) : CustomTarget<Bitmap>() {

    /**
     * Called only when the load succeeds, so a failed load shows nothing through this target.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.showNotification(notificationId, notification, resource, remoteMessage.data)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 通常不需要处理
    }
}
