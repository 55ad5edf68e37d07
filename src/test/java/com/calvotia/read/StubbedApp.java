package com.calvotia.read;

import android.content.ContentProvider;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.calvotia.read.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The app as the tests and the start command run it: App itself, with its base-URL setting (key_dev_env_url in the
 * key-value file "kiki") pointed at the backend stand-in the first time anything opens that file. App's own
 * attachBaseContext and onCreate are final, so this is the earliest place. Robolectric's device has no ANDROID_ID, which
 * every device has (the app's device info falls back to a DRM id the host lacks), so one is set there too, with what
 * else a device does that the host does not by itself (see {@link #hostAsADevice}). robolectric.properties names this
 * class; the start command and the drive tool run it too.
 */
public class StubbedApp extends App {

    /** Started once per test JVM; tests read and steer the backend through it. */
    public static StubServer server;

    private boolean hosted;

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

    /** The first registration on the main thread is early in App's onCreate, before any activity: the host is set up there. */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (!hosted && Looper.myLooper() == Looper.getMainLooper()) {
            hosted = true;
            hostAsADevice();
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * What a device does and Robolectric does not by itself. A device without the Play Store refuses Play Billing's bind,
     * and unbinding a connection that was never bound throws (the billing library catches it); the host would bind
     * and answer the unbind on the main looper, which the billing thread waits for while holding the lock the main
     * thread wants. Choreographer callbacks wait for the next frame, 16 ms on: the host runs them at the same clock
     * time, so a smooth scroll or an auto-paging banner posts its next step forever within one idle (layout passes still
     * come at once, see ShadowDeviceChoreographer). A HandlerThread's looper runs its messages as their time comes, and
     * a thread posting to it goes on while a message runs (ShadowDeviceLooper). The manifest's providers start, as at a
     * device's process start: InitializationProvider attaches ProcessLifecycleOwner (the app's foreground and
     * background), FacebookInitProvider starts the Facebook SDK (login); as each test is a process start, what an
     * earlier test in this JVM left in the startup library and the process owner (its counts, state and observers) is
     * dropped first.
     */
    private void hostAsADevice() {
        ShadowApplication device = Shadows.shadowOf(this);
        device.declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        device.setUnbindServiceShouldThrowIllegalArgument(true);
        ShadowChoreographer.setPostCallbackDelay(16);
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        ShadowChoreographer.setFrameInterval(16_000_000);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        LifecycleOwner process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "startedCounter", 0);
        ReflectionHelpers.setField(process, "resumedCounter", 0);
        ReflectionHelpers.setField(process, "pauseSent", true);
        ReflectionHelpers.setField(process, "stopSent", true);
        ReflectionHelpers.setField(process, "registry", new LifecycleRegistry(process));
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
