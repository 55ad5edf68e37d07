/*
 * Returns a new RetainedLifecycleImpl on every get(); SecondaryComponent wraps it in DoubleCheck
 * so that it keeps a single instance.
 */
package app.glue;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class NewInstanceProvider implements dagger.internal.Provider {

    public NewInstanceProvider() {
    }

    @Override
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
