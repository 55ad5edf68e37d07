/*
 * Singleton foreground monitor that relays foreground changes to ad sessions. On each change it
 * calls the setState bridge method, with foregrounded or backgrounded, for each active session. It
 * counts the app as still in the foreground while any pending session's view holds window focus.
 */
package omid.tracking;

import android.view.View;

import session.AdSessionEntry;

import java.util.Collections;
import java.util.Iterator;

public class AppStateNotifier extends AppForegroundMonitor {
    public static final AppStateNotifier INSTANCE = new AppStateNotifier();

    private AppStateNotifier() {
    }

    @Override
    public final void onForegroundChanged(boolean inForeground) {
        for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions).iterator(); iterator.hasNext();) {
            AdSessionEntry adSession = (AdSessionEntry) iterator.next();
            com.iab.omid.library.mmadbridge.publisher.a_2 publisher = adSession.publisher;
            // Only sessions whose web view is still alive are notified
            if (publisher.b.get() != null) {
                WebViewBridge.INSTANCE.callBridge(publisher.i(), "setState", inForeground ? "foregrounded" : "backgrounded", publisher.a_5);
            }
        }
    }

    @Override
    public final boolean hasFocusedWindow() {
        Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.pendingSessions).iterator();

        View view;
        // Stops at the first pending session whose view is present and focused, skipping cleared
        // references; an empty list gives false.
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            AdSessionEntry session = (AdSessionEntry) iterator.next();
            view = (View) session.viewReference.get();
        } while (view == null || !view.hasWindowFocus());

        return true;
    }
}
