/*
 * Root component that owns the app-wide singleton services and builds repositories from them. Each
 * service is a SingletonProvider with a numeric id wrapped by DoubleCheck, so the first get builds
 * the instance and later gets return the cached one. The repository factory methods instead return
 * a new repository on each call, combining those shared services.
 */
package app.di;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ReadRemote;
import com.calvotia.read.data.remote.v2.ReadService;
import com.calvotia.read.data.repository.AccountRepository;
import com.calvotia.read.data.repository.OrderRepository;
import com.calvotia.read.data.repository.RecordRepository;
import com.calvotia.read.data.repository.UserRepository;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;

import dagger.internal.Provider;

public final class AppComponent extends AppSubComponents {
    /**
     * Points at this instance, so code holding it as singletonCImpl and code holding the component
     * directly reach the same providers.
     */
    public final AppComponent singletonCImpl = this;

    // Singleton bindings, each backed by a SingletonProvider id.
    public final Provider apiServiceProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 0));
    /**
     * The ids do not follow field order; each id selects a binding inside SingletonProvider, so an
     * id must stay paired with the field whose type it produces.
     */
    public final Provider sharedBaseProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 5));
    public final Provider sharedClientProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 4));
    public final Provider readServiceProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 3));
    public final Provider readSourceProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 2));
    public final Provider readRemoteProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 1));
    public final Provider dbHelperProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 6));
    public final Provider userInfoManagerProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 7));
    public final Provider appScopeProvider = dagger.internal.DoubleCheck.provider(new SingletonProvider(this, 8));

    /**
     * Every call builds a fresh UserRepository, while its three dependencies are the cached
     * singletons.
     */
    public final UserRepository provideUserRepository() {
        return new UserRepository((ApiService) apiServiceProvider.get(),
                (DBHelper) dbHelperProvider.get(), (UserInfoManager) userInfoManagerProvider.get());
    }

    public final RecordRepository provideRecordRepository() {
        return new RecordRepository((ReadService) readServiceProvider.get(),
                (ReadRemote) readRemoteProvider.get());
    }

    public final OrderRepository provideOrderRepository() {
        return new OrderRepository((ApiService) apiServiceProvider.get(),
                (ReadRemote) readRemoteProvider.get());
    }

    public final AccountRepository provideAccountRepository() {
        return new AccountRepository((ApiService) apiServiceProvider.get());
    }
}
