package app.analytics;

import java.util.ArrayList;

import app.module.ModuleBase;
import app.page.PageState;

public class AttributionHelper {
    public static boolean initialized;

    /**
     * Matches by simple class name only, so same-named classes in different packages match; throws
     * IllegalArgumentException when none does.
     */
    public static ModuleBase findModule(Class<?> moduleClass) {
        ArrayList<ModuleBase> modules = PageState.getInstance().modules;
        int size = modules.size();
        int index = 0;
        while (index < size) {
            ModuleBase module = modules.get(index);
            index++;
            if (module.getClass().getSimpleName().equals(moduleClass.getSimpleName())) {
                return module;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Called after user attribution data changes so the page state refreshes.
     */
    public static void flushReports() {
        PageState.getInstance().refresh();
    }
}
