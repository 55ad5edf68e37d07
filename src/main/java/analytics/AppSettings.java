package analytics;

import java.util.ArrayList;
import java.util.List;

/** Process-wide registry of the tracking services and the page-name providers App adds. */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public final List<Object> services = new ArrayList<>();
    public final List<Object> nameProviders = new ArrayList<>();
    /** The page now shown, for reports. */
    public String pageName;

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
