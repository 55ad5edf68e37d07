/*
 * Singleton listener that timestamps moves into the foreground. On a change from background to
 * foreground, it records the current time when that time is later than the previous stamp. While
 * active is set, it also passes a copy of the new stamp to each pending session. The foreground
 * flag is updated on every call.
 */
package omid.tracking;

import clock.DateProvider;
import session.AdSessionEntry;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class SessionState implements AppStateListener {
    public static final SessionState INSTANCE;

    public boolean active;
    public boolean foreground;
    public Date lastUpdated;
    public DateProvider timer;
    public AppForegroundMonitor listener;

    static {
        AppForegroundMonitor monitor = new AppForegroundMonitor();
        SessionState state = new SessionState();
        state.timer = new DateProvider();
        state.listener = monitor;
        INSTANCE = state;
    }

    @Override
    public final void onForegroundChanged(boolean isForeground) {
        // Only a false-to-true change counts; repeated foreground reports and moves to the
        // background leave the stamp alone.
        if (!foreground && isForeground) {
            Date currentDate = new Date();
            Date lastUpdatedTime = lastUpdated;
            // If the clock has moved backwards, the earlier stamp is kept and the sessions are not
            // updated.
            if ((lastUpdatedTime == null) || currentDate.after(lastUpdatedTime)) {
                lastUpdated = currentDate;
                if (active) {
                    for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.pendingSessions).iterator(); iterator.hasNext();) {
                        AdSessionEntry adSession = (AdSessionEntry) iterator.next();
                        com.iab.omid.library.mmadbridge.publisher.a_2 publisher = adSession.publisher;
                        Date stamp = lastUpdated;
                        // Each session gets its own clone, so no session can change the shared
                        // stamp.
                        publisher.c(stamp != null ? (Date) stamp.clone() : null);
                    }
                }
            }
        }

        foreground = isForeground;
    }
}
