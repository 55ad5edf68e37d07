/*
 * Creates AppRepository instances from the app component's providers. It maps each view-model key
 * to a ViewModelFactory given that key's position, so the iteration order of
 * ViewModelComponent.viewModelKeys() decides which factory index serves which key. No assisted
 * view models are provided.
 */
package app.glue;

import androidx.lifecycle.ViewModel;

import com.calvotia.read.data.repository.AppRepository;
import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component: one per Hilt view model, handing ViewModelFactory's providers to
 * HiltViewModelFactory by class name.
 */
public final class ViewModelModule extends SimpleComponentBase {

    /**
     * The same instance, kept in a field and handed to each factory it creates.
     */
    public final ViewModelModule self = this;

    public final AppModuleComponent component;

    public final SecondaryComponent secondaryComponent;

    public ViewModelModule(AppModuleComponent component, SecondaryComponent secondaryComponent) {
        this.component = component;
        this.secondaryComponent = secondaryComponent;
    }

    public AppRepository createAppRepository() {
        // Each call builds a new AppRepository and asks the cache store for a new ApiServiceV2 as
        // well.
        return new AppRepository((com.calvotia.read.data.remote.ApiService) component.remoteApi.get(), component.cacheStore.get().create(com.calvotia.read.data.remote.v2.ApiServiceV2.class), (com.calvotia.read.data.remote.v2.ApiRequestExecutorV2) component.remoteV2.get());
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // 34 is only a capacity hint; more keys still fit.
        ImmutableMap.Builder<String, Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(34);
        int providerIndex = 0;
        // The index follows key order: the third key gets factory index 2, and reordering the keys
        // shifts every index after the change.
        for (String key : ViewModelComponent.viewModelKeys().keySet()) {
            map.put(key, (Provider) new ViewModelFactory(component, self, providerIndex++));
        }
        // buildOrThrow fails on a duplicate key; LazyClassKeyMap then serves lookups by class
        // through these class-name strings.
        return LazyClassKeyMap.of(map.buildOrThrow());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
