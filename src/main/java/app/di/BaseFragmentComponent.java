package app.di;

import component.ComponentMarker;
import entry.RetainedEntry;
import entry.RetainedScopeEntry;

/** Base of the retained scope component; collects its entry point interfaces. */
public abstract class BaseFragmentComponent implements
        RetainedEntry,
        RetainedScopeEntry,
        ComponentMarker
{

}
