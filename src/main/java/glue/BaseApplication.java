package glue;

import app.glue.AppModuleComponent;

import com.calvotia.common.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base that holds the app/glue graph: its root component is made on first use, and
 * EntryPoints reach it through generatedComponent().
 */
public abstract class BaseApplication extends BaseApp implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppModuleComponent(new ApplicationContextModule(this)));

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Builds the graph once, before super.onCreate(); App has no injected fields.
        if (!injected) {
            injected = true;
            generatedComponent().getClass();
        }
        super.onCreate();
    }
}
