/*
 * A SavedStateHandle and a ViewModelLifecycle must both be set before build. Build checks each one
 * and throws if either is missing, then creates a ViewModelModule from the two parent components
 * only, passing neither value into it.
 */
package app.glue;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the view-model component (ViewModelModule) for each Hilt view model the factory creates. */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {

    public final AppModuleComponent appComponent;

    public final SecondaryComponent secondaryComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppModuleComponent appComponent, SecondaryComponent secondaryComponent) {
        this.appComponent = appComponent;
        this.secondaryComponent = secondaryComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle fails here immediately, not at build time.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // A null lifecycle fails here immediately, not at build time.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    /**
     * The return type is fully qualified because app.glue has its own class named
     * ViewModelComponent.
     */
    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelModule(appComponent, secondaryComponent);
    }
}
