package com.calvotia.read;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Picture;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewRootImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's ViewRootImpl with a device's frame: after a frame's layout, a shown window draws its views. The host has
 * no surface to draw on, so nothing drew, and a view that moves as it draws (computeScroll: a DrawerLayout's drawer,
 * a ViewPager's page) never moved. Here the window's root view is drawn into a reused picture (recorded, not painted),
 * at the frame's time as a device draws. What a view asks to redraw while it draws comes the next frame
 * (ShadowDeviceChoreographer). robolectric.properties names this shadow.
 */
@Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
public class ShadowDeviceViewRootImpl extends ShadowViewRootImpl {

    static boolean drawing;
    private static final Picture frame = new Picture();

    @Implementation
    protected void performTraversals() {
        reflector(Traversals.class, realObject).performTraversals();
        View root = realObject.getView();
        if (root == null || !root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) return;
        ReflectionHelpers.setField(ReflectionHelpers.getField(realObject, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        drawing = true;
        try {
            root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
        } finally {
            frame.endRecording();
            drawing = false;
        }
    }

    @ForType(ViewRootImpl.class)
    interface Traversals {
        @Direct
        void performTraversals();
    }
}
