package com.calvotia.read;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.calvotia.read.server.StubServer;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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

    /**
     * Android 15's MessageQueue appends a message after its remembered last one (flag message_queue_tail_tracking),
     * but Robolectric's LEGACY looper takes run messages out of the queue without moving that mark: a message posted
     * from another thread (a coroutine coming back to Dispatchers.Main) could hang on one already run and be lost.
     * The flag is turned off, so the queue walks from its head as before Android 15.
     */
    public StubbedApp() {
        String flags = "com.android.internal.hidden_from_bootclasspath.android.os.";
        try {
            Object fake = ReflectionHelpers.callConstructor(Class.forName(flags + "FakeFeatureFlagsImpl"),
                    ClassParameter.from(Class.forName(flags + "FeatureFlags"),
                            ReflectionHelpers.callConstructor(Class.forName(flags + "FeatureFlagsImpl"))));
            ReflectionHelpers.callInstanceMethod(fake, "setFlag", ClassParameter.from(String.class,
                    "android.os.message_queue_tail_tracking"), ClassParameter.from(boolean.class, false));
            ReflectionHelpers.setStaticField(Class.forName(flags + "Flags"), "FEATURE_FLAGS", fake);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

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
