package com.calvotia.read.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvotia.read.StubbedApp;
import com.calvotia.read.model.db.DataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J41: an FCM token (as the splash's token task hands it on) is kept and reported to the backend. onNewToken first
 * passes it to AppsFlyer, whose uninstall tracking needs its licensing library (not served), so the test enters after.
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
}
