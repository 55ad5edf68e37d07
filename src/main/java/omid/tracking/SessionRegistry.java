/*
 * Singleton holding two shared, unsynchronized ArrayLists of ad sessions, active and pending,
 * which the tracking classes iterate.
 */
package omid.tracking;

import java.util.ArrayList;

public class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public final ArrayList activeSessions = new ArrayList();
    public final ArrayList pendingSessions = new ArrayList();

    private SessionRegistry() {
    }
}
