/*
 * Activity-retained Hilt component: it creates activity components bound to the application
 * component and to itself, and hands out one ActivityRetainedLifecycle per instance.
 */
package app.glue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class SecondaryComponent extends FeatureComponentBase {

    public final SecondaryComponent self = this;

    public final AppModuleComponent appComponent;

    public final dagger.internal.Provider provider;

    public SecondaryComponent(AppModuleComponent appComponent) {
        this.appComponent = appComponent;
        NewInstanceProvider instance = new NewInstanceProvider();
        // DoubleCheck memoizes the first RetainedLifecycleImpl, so every
        // getActivityRetainedLifecycle call on this component returns the same object.
        provider = dagger.internal.DoubleCheck.provider(instance);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }
}
