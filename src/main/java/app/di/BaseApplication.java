/*
 * Application base that exposes the generated component through a ComponentManagerImpl and, on the
 * first onCreate, fetches that component before running the superclass onCreate.
 */
package app.di;

import com.calvotia.read.App;

import com.calvotia.common.BaseApp;
import componentfactory.ComponentFactoryProvider;
import componentholder.ComponentManagerImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends BaseApp implements GeneratedComponentManager {
    public final ComponentManagerImpl componentManager = new ComponentManagerImpl(new ComponentFactoryProvider());

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The injected flag confines this fetch to the first onCreate; getClass only forces a
            // NullPointerException if the component is null.
            Reader4ActivityComponent token = (Reader4ActivityComponent) generatedComponent();
            App app = (App) this;
            token.getClass();
        }
        super.onCreate();
    }
}
