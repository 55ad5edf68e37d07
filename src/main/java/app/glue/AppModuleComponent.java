/*
 * Serves as the application-wide Hilt component: it holds the application context module and a set
 * of singleton providers, and builds repositories and helpers from them on demand. Each provider
 * is wrapped in DoubleCheck, so the first get() creates the object and later calls return that
 * same object. The create methods return a new repository on every call, but the services inside
 * it are the shared singletons. Activity-retained components are built from here through
 * retainedComponentBuilder, and the activity and fragment components call back in for notification
 * helpers.
 */
package app.glue;

import android.content.Context;

import com.calvotia.read.data.local.drama.DataStoreShortDramaWatchRecordStore;
import com.calvotia.read.data.local.drama.DramaDataHolder;
import com.calvotia.read.data.local.drama.ShortDramaWatchRecorder;
import com.calvotia.read.data.local.drama.WatchCountStore;
import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2;
import com.calvotia.read.data.repository.ApiServiceRepository;
import com.calvotia.read.data.repository.BookRepository;
import com.calvotia.read.data.repository.MissionRepositoryV2;
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2;
import com.calvotia.read.data.repository.PurchaseRepository;
import com.calvotia.read.di.EmptyDiModule;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.service.FirebaseTokenSyncManager;
import com.calvotia.read.ui.reader.notification.ContinueNotificationPrefs;
import com.calvotia.read.ui.reader.notification.ReaderContinueNotificationNotifier;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModuleComponent extends ViewModelComponentBase {

    /**
     * This component itself, passed to the child builders it creates.
     */
    public final AppModuleComponent self = this;

    /**
     * Source of the application Context used by createNotificationHelper.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

    public final dagger.internal.Provider<ApiService> remoteApi;

    public final dagger.internal.Provider<OkHttpClient> sessionStore;

    public final dagger.internal.Provider<Retrofit> cacheStore;

    public final dagger.internal.Provider<com.calvotia.read.data.remote.v2.ApiService> remoteV2Api;

    public final dagger.internal.Provider<TokenRefreshCoordinatorV2> tracker;

    public final dagger.internal.Provider<ApiRequestExecutorV2> remoteV2;

    public final dagger.internal.Provider<DBHelper> dbHelper;

    public final dagger.internal.Provider<UserInfoManager> userInfo;

    public final dagger.internal.Provider<FirebaseTokenSyncManager> advertsConfig;

    public final dagger.internal.Provider<WatchCountStore> settingsStore;

    public final dagger.internal.Provider<CoroutineScope> notifier;

    public final dagger.internal.Provider<DataStoreShortDramaWatchRecordStore> reportHelper;

    public final dagger.internal.Provider<EmptyDiModule> stateProvider;

    public final dagger.internal.Provider<DramaDataHolder> extraProvider;

    public final dagger.internal.Provider<ShortDramaWatchRecorder> miscProvider;

    public AppModuleComponent(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
        this.appModule = appModule;
        // Each provider wraps a new ProviderFactory, given this component and an integer id, in
        // DoubleCheck, which memoizes the first get() result. Each service here is therefore
        // created at most once per component. The ids do not follow field order: remoteApi gets 0,
        // remoteV2 gets 1 and sessionStore gets 5.
        remoteApi = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 0));
        sessionStore = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 5));
        cacheStore = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 4));
        remoteV2Api = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 3));
        tracker = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 2));
        remoteV2 = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 1));
        dbHelper = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 6));
        userInfo = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 7));
        advertsConfig = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 8));
        settingsStore = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 9));
        notifier = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 12));
        reportHelper = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 11));
        stateProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 13));
        extraProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 14));
        miscProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<>(this, 10));
    }

    /**
     * Returns a new BookRepository on each call, built from the shared v1 ApiService, DBHelper and
     * UserInfoManager.
     */
    public BookRepository createUserRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        DBHelper dbHelper = (DBHelper)this.dbHelper.get();
        UserInfoManager userInfoManager = (UserInfoManager)userInfo.get();
        BookRepository repo = new BookRepository(apiService, dbHelper, userInfoManager);
        return repo;
    }

    /**
     * Builds a fresh MissionRepositoryV2 from the shared v2 ApiService and v2 request executor.
     */
    public MissionRepositoryV2 createBookRepository() {
        com.calvotia.read.data.remote.v2.ApiService apiServiceV2 = (com.calvotia.read.data.remote.v2.ApiService)remoteV2Api.get();
        ApiRequestExecutorV2 executorV2 = (ApiRequestExecutorV2)remoteV2.get();
        MissionRepositoryV2 repo = new MissionRepositoryV2(apiServiceV2, executorV2);
        return repo;
    }

    @Override
    public com.calvotia.read.data.remote.v2.ApiService getRemoteV2Api() {
        // Repeated calls return the same v2 ApiService because the provider is memoized.
        return remoteV2Api.get();
    }

    @Override
    public ApiRequestExecutorV2 getRemoteV2() {
        return remoteV2.get();
    }

    /**
     * Builds a fresh PurchaseRepository that pairs the v1 ApiService with the v2 request executor.
     */
    public PurchaseRepository createAdRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        ApiRequestExecutorV2 executorV2 = (ApiRequestExecutorV2)remoteV2.get();
        PurchaseRepository repo = new PurchaseRepository(apiService, executorV2);
        return repo;
    }

    /**
     * Creates a new notifier with a fresh ContinueNotificationPrefs for each caller.
     * ViewModelComponent and ScreenComponent use it to fill the notifier field on the reader
     * activity and on the reader content fragment.
     */
    public ReaderContinueNotificationNotifier createNotificationHelper() {
        Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
        ContinueNotificationPrefs prefs = new ContinueNotificationPrefs();
        ReaderContinueNotificationNotifier notifier = new ReaderContinueNotificationNotifier(context, prefs);
        return notifier;
    }

    /**
     * Wraps the shared v1 ApiService in a new ApiServiceRepository on each call.
     */
    public ApiServiceRepository createSettingsRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        ApiServiceRepository repo = new ApiServiceRepository(apiService);
        return repo;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Contributes no values to Hilt's fragment getContext flag set.
        return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder for activity-retained components, bound to this
        // component.
        return new ActivityRetainedCBuilder(self);
    }
}
