package app.di;

import app.viewmodel.FactoryEntryPoints;
import com.calvotia.read.ui.activity.ActivityCallback;
import com.calvotia.read.ui.activity.ActivityEntryPoint;
import com.calvotia.read.ui.activity.ActivityMarker;
import com.calvotia.read.ui.activity.BookDetailsComponent;
import com.calvotia.read.ui.reader.ReaderAdMarker;
import com.calvotia.read.ui.start.StartListener;
import com.calvotia.read.ui.store.third.ActivityComponent;
import component.ComponentMarker;
import entry.ActivityEntry;
import launch.LaunchEntryPoint;

/** Base of the activity component; collects the activity-level entry point interfaces. */
public abstract class BaseActivity implements
        ActivityInjector,
        ActivityMarker,
        ActivityEntryPoint,
        BookDetailsComponent,
        ActivityCallback,
        LaunchEntryPoint,
        ReaderAdMarker,
        StartListener,
        ActivityComponent,
        FactoryEntryPoints.ActivityPoint,
        ActivityEntry,
        ComponentMarker
{

}
