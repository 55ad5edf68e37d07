package com.calvotia.read;

import android.os.Looper;
import android.os.SystemClock;

import java.util.PriorityQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.LooperShadowPicker;
import org.robolectric.shadows.ShadowLegacyLooper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.Scheduler;

/**
 * The host's Looper (LEGACY looper) with a device's background threads: a HandlerThread's looper runs each message on
 * its own thread once the clock reaches its time, where the host leaves it queued until a test idles that looper. A
 * message runs outside its queue's lock, so a thread posting to that looper meanwhile goes on, as on a device. The
 * drama feed's player (ExoPlayer) prepares, plays and releases on such a thread. The main looper is as before;
 * robolectric.properties names this shadow.
 */
@Implements(value = Looper.class, isInAndroidSdk = false, shadowPicker = ShadowDeviceLooper.Picker.class)
public class ShadowDeviceLooper extends ShadowLegacyLooper {

    @Implementation
    protected static void loop() {
        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper()) {
            ShadowLegacyLooper.loop();
            return;
        }
        ShadowDeviceLooper shadow = Shadow.extract(looper);
        Scheduler queue = shadow.getScheduler();
        queue.pause(); // what the thread posts to itself waits its turn too
        while (!shadow.hasQuit()) {
            if (runNext(queue, SystemClock.uptimeMillis())) continue;
            synchronized (looper) {
                try {
                    if (!shadow.hasQuit()) looper.wait(5);
                } catch (InterruptedException ignored) {
                    // a looper thread goes on until it quits
                }
            }
        }
    }

    /** Takes the queue's first message if it is due by then and runs it outside the queue's lock; false if none. */
    private static boolean runNext(Scheduler queue, long then) {
        Object next;
        synchronized (queue) {
            PriorityQueue<?> messages = ReflectionHelpers.getField(queue, "runnables");
            next = messages.peek();
            long time = next == null ? 0 : ReflectionHelpers.getField(next, "scheduledTime");
            if (next == null || time > then) return false;
            messages.poll();
            if (time > queue.getCurrentTime()) ReflectionHelpers.setField(queue, "currentTime", time);
        }
        ReflectionHelpers.callInstanceMethod(next, "run");
        return true;
    }

    /** LEGACY mode gets this shadow, PAUSED mode keeps the host's own. */
    public static class Picker extends LooperShadowPicker<ShadowLooper> {
        public Picker() {
            super(ShadowDeviceLooper.class, ShadowPausedLooper.class);
        }
    }
}
