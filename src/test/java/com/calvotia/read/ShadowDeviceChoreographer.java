package com.calvotia.read;

import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyChoreographer;

/**
 * The host's Choreographer (LEGACY looper) with a device's order of work: StubbedApp has animation and frame callbacks
 * wait for the next frame, and the layout pass (a traversal callback) still comes before work posted after it. On a
 * device the clock runs while the main thread works, so a task that re-posts itself until its view is laid out (the
 * reader's setReaderPageSize) lets the next frame's layout in; the host's clock stands still within one idle, and a
 * layout put off a frame would never come. A redraw asked for while a frame draws (ShadowDeviceViewRootImpl) waits for
 * the next frame, as on a device. robolectric.properties names this shadow.
 */
@Implements(value = Choreographer.class, isInAndroidSdk = false)
public class ShadowDeviceChoreographer extends ShadowLegacyChoreographer {

    /** Choreographer.CALLBACK_TRAVERSAL (hidden) */
    private static final int TRAVERSAL = 3;

    @Implementation
    @Override
    protected void postCallback(int callbackType, Runnable action, Object token) {
        if (callbackType == TRAVERSAL && !ShadowDeviceViewRootImpl.drawing) postCallbackDelayed(callbackType, action, token, 0);
        else super.postCallback(callbackType, action, token);
    }
}
