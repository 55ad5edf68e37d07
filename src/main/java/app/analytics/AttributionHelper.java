/*
 * Finds a page-name tracking module registered with the tracker by matching its class's simple
 * name, and asks the tracker to rebuild its super properties after attribution data changes.
 */
package app.analytics;

import java.util.List;

import com.calvotia.track.TrackManager;
import com.calvotia.track.page.PageNameFactor;

public class AttributionHelper {
    public static boolean initialized;

    @SuppressWarnings("unchecked")
    public static <T extends PageNameFactor> T findModule(Class<T> moduleClass) {
        List<PageNameFactor> modules = TrackManager.getInstance().getPageNameFactorList();
        int size = modules.size();
        int index = 0;
        // Comparison is by simple name only, so a same-named class from another package also
        // matches; the first match in list order is returned, and no match throws
        // IllegalArgumentException.
        while (index < size) {
            PageNameFactor module = modules.get(index);
            index++;
            if (module.getClass().getSimpleName().equals(moduleClass.getSimpleName())) {
                return (T) module;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Called after user attribution data changes so the analytics super properties refresh.
     */
    public static void flushReports() {
        TrackManager.getInstance().setupSuperProperties();
    }
}
