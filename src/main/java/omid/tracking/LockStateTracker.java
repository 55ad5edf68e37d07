/*
 * Singleton that relays device lock changes to active ad sessions. The device counts as locked
 * when either input flag is set. setDeviceLockState, with locked or unlocked, is sent only when
 * that result differs from the stored flags.
 */
package omid.tracking;

import session.AdSessionEntry;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

public class LockStateTracker {
    public static final LockStateTracker INSTANCE = new LockStateTracker();
    public boolean isLocked = false;
    public boolean wasLocked = false;
    public WeakReference lastView;

    public final void notifyLockState(boolean notificationLockState, boolean screenLockState) {
        // Either source is enough; for example, notifications locked and screen unlocked gives
        // locked.
        boolean newLockState = notificationLockState || screenLockState;
        boolean oldLockState = isLocked || wasLocked;
        if (newLockState != oldLockState) {
            for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions).iterator(); iterator.hasNext();) {
                AdSessionEntry session = (AdSessionEntry) iterator.next();
                com.iab.omid.library.mmadbridge.publisher.a_2 publisher = session.publisher;
                if (publisher.b.get() != null) {
                    WebViewBridge.INSTANCE.callBridge(publisher.i(), "setDeviceLockState", newLockState ? "locked" : "unlocked");
                }
            }
        }
    }

}
