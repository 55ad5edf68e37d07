/*
 * Takes the activity that Hilt requires and refuses to build without it. It then creates a
 * ViewModelComponent from the two parent components it was constructed with, so the activity
 * itself is not passed on.
 */
package app.glue;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the activity component (ViewModelComponent) of the app graph. */
public final class ActivityCBuilder implements ActivityComponentBuilder {

    public final AppModuleComponent appComponent;

    public final SecondaryComponent secondaryComponent;

    public Activity activity;

    public ActivityCBuilder(AppModuleComponent appComponent, SecondaryComponent secondaryComponent) {
        this.appComponent = appComponent;
        this.secondaryComponent = secondaryComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        // A null activity fails here at once, so build can only fail when this setter was never
        // called.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity() was not called before build.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelComponent(appComponent, secondaryComponent);
    }
}
