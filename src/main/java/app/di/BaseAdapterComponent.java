package app.di;

import app.viewmodel.ScopedEntryPoint;
import component.ComponentMarker;

/** Base of the view model scope component; collects its entry point interfaces. */
public abstract class BaseAdapterComponent implements
        ScopedEntryPoint,
        ComponentMarker
{

}
