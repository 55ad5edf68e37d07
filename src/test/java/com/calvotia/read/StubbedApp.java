package com.calvotia.read;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.calvotia.read.server.StubServer;

/**
 * The app as the tests and the start command run it: App itself, with its base-URL setting (key_dev_env_url in the
 * key-value file "kiki") pointed at the backend stand-in the first time anything opens that file. App's own
 * attachBaseContext and onCreate are final, so this is the earliest place. Robolectric's device has no ANDROID_ID, which
 * every device has (the app's device info falls back to a DRM id the host lacks), so one is set there too.
 * robolectric.properties names this class.
 */
public class StubbedApp extends App {

    /** Started once per test JVM; tests read and steer the backend through it. */
    public static StubServer server;

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        SharedPreferences preferences = super.getSharedPreferences(name, mode);
        if ("kiki".equals(name) && !preferences.contains("key_dev_env_url")) {
            if (server == null) server = StubServer.start();
            Settings.System.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f7c2a9b3d4e60");
            preferences.edit().putString("key_dev_env_url", server.baseUrl()).commit();
        }
        return preferences;
    }
}
