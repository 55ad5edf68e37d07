package app.settings;

/** Process-wide session state of the app's analytics: the current session tag and active day. */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    /** Cleared when the last activity stops, so the next foreground starts a new session. */
    public String sessionTag = "";
    /** The day (server time) the app was last active on. */
    public String day;
    /** The name of the page in front, as the analytics events report it. */
    public String pageName;
    /** Cleared when an app-open ad shows. */
    public String lastAdTag;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public void updateDay(String day) {
        this.day = day;
    }
}
