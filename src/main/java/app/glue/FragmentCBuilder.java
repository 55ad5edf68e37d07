/*
 * Takes the fragment that Hilt requires and refuses to build without it. It then creates a
 * ScreenComponent from the app and view-model components it was constructed with, so the fragment
 * itself is not passed on.
 */
package app.glue;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the fragment component (ScreenComponent) of the app graph. */
public final class FragmentCBuilder implements FragmentComponentBuilder {

    public final AppModuleComponent appComponent;

    public final ViewModelComponent viewModelComponent;

    public Fragment fragment;

    public FragmentCBuilder(AppModuleComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        // A null fragment is rejected here at once.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws if fragment() was never called before build.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ScreenComponent(appComponent, viewModelComponent);
    }
}
