package analytics;

/** Holds the tracking initialisers App binds at start. */
public final class TrackInitRegistry {

    private static final TrackInitRegistry INSTANCE = new TrackInitRegistry();

    public Object bindAdjustImpl;
    public Object otherChannelNormalInstallImpl;

    public static TrackInitRegistry getInstance() {
        return INSTANCE;
    }
}
