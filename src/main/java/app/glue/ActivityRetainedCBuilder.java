/*
 * Requires a SavedStateHandleHolder before building, then creates a SecondaryComponent from the
 * app component alone. The holder is checked but is not handed to the new component.
 */
package app.glue;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/** Builds the activity-retained component (SecondaryComponent) of the app graph. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

    public final AppModuleComponent appComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(AppModuleComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Null is rejected here, so the check in build only catches a holder that was never set.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws if savedStateHandleHolder() was not called before build, so callers must set the
        // holder first.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new SecondaryComponent(appComponent);
    }
}
