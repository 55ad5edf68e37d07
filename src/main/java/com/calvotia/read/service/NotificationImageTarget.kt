/*
 * Glide target that completes an image notification for MyFirebaseMessagingService. Once the
 * bitmap loads, it calls showNotification with it; if loading fails, it shows the same
 * notification without an image, so a bad image URL does not drop the push.
 */
package com.calvotia.read.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage

class NotificationImageTarget(
    private val service: MyFirebaseMessagingService,
    private val messageId: String,
    private val notificationData: RemoteMessage.Notification,
    private val message: RemoteMessage
) : CustomTarget<Bitmap>() {
        /**
         * In showNotification the loaded bitmap becomes both the large icon and the big picture.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 通知显示逻辑
            service.showNotification(messageId, notificationData,
                resource, message.data
            )
        }

        /**
         * The bitmap is never stored here, so there is nothing to release when Glide clears the
         * load.
         */
        override fun onLoadCleared(drawable: Drawable?) {
        }

        /**
         * The image could not be loaded, so the notification is shown without it.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            service.showNotification(messageId, notificationData,
                null, message.data
            )
        }
    }
