package app.di;

import compat.ContextFixChecker;
import component.ComponentMarker;
import entry.AppEntry;
import locator.ServiceLocator;

/** Base of the application-level component; collects its entry point interfaces. */
public abstract class BaseDialogComponent implements
        AppInjector,
        ServiceLocator,
        ContextFixChecker.EntryPoint,
        AppEntry,
        ComponentMarker
{

}
