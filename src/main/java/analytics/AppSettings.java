package analytics;

/** Process-wide analytics state read by reports. */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    /** The page now shown, for reports. */
    public String pageName;

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
