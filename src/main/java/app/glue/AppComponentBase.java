/*
 * Gathers into one abstract type every injector and entry-point interface that the activity-level
 * Hilt component must satisfy, so a single concrete subclass can serve all of them. It declares no
 * members of its own, and ViewModelComponent extends it and supplies the method bodies.
 */
package app.glue;

import com.calvotia.read.ui.activity.ActivityWebViewComponent;
import com.calvotia.read.ui.activity.BookDetailsComponent;
import com.calvotia.read.ui.activity.ActivityListenerInterface;
import com.calvotia.read.ui.activity.ActivityMarker2;
import com.calvotia.read.ui.activity.ActivityMarkerInterface;
import com.calvotia.read.ui.activity.ActivityTagInterface;
import com.calvotia.read.ui.activity.EditBookshelfComponent;
import com.calvotia.read.ui.common.ContainerActivity_GeneratedInjector;
import com.calvotia.read.ui.reader.Reader4Activity_GeneratedInjector;
import com.calvotia.read.ui.start.StartListener;
import com.calvotia.read.ui.store.third.ThirdPurchaseResultComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Besides the per-screen injector interfaces, it carries Hilt's ActivityComponent scope marker and
 * the entry points Hilt uses to fetch default view-model factories and to build fragment
 * components.
 */
public abstract class AppComponentBase implements MainActivity_GeneratedInjector, ActivityWebViewComponent, ActivityMarker2, BookDetailsComponent, ActivityListenerInterface, EditBookshelfComponent, ActivityMarkerInterface, ActivityTagInterface, ContainerActivity_GeneratedInjector, Reader4Activity_GeneratedInjector, StartListener, ThirdPurchaseResultComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}
