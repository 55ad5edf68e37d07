package com.calvotia.read.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calvotia.read.StubbedApp;
import com.calvotia.read.model.db.DataManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * An FCM token (as the splash's token task hands it on) is kept and reported to the backend. onNewToken first
 * passes it to AppsFlyer, whose uninstall tracking needs its licensing library (not served), so the test enters after.
 * A push whose image does not load is still shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void newTokenIsStoredAndReported() throws Exception {
        MyFirebaseMessagingService.Companion.storeFirebaseToken("fcm-token-1");
        assertEquals("fcm-token-1", DataManager.getInstance().getString("firBaseToken"));

        for (int i = 0; i < 100 && !"fcm-token-1".equals(DataManager.getInstance().getString("reported_firebase_token")); i++) {
            Thread.sleep(50);
        }
        assertEquals("fcm-token-1", DataManager.getInstance().getString("reported_firebase_token"));
        boolean reported = false;
        for (JsonObject e : StubbedApp.server.store().events) reported |= "info-report".equals(e.get("_kind").getAsString());
        assertTrue(reported);
    }

    @Test
    public void aPushWhoseImageDoesNotLoadIsShownWithoutIt() throws Exception {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New chapter");
        data.putString("gcm.n.body", "Chapter 12 is out");
        data.putString("gcm.n.image", StubbedApp.server.baseUrl() + "images/missing.png");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("New chapter", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.title"));
    }
}
