package app.glue;

import android.content.Context;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2;
import com.calvotia.read.data.repository.ApiServiceRepository;
import com.calvotia.read.data.repository.BookRepository;
import com.calvotia.read.data.repository.MissionRepositoryV2;
import com.calvotia.read.data.repository.PurchaseRepository;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.ui.reader.notification.ContinueNotificationPrefs;
import com.calvotia.read.ui.reader.notification.ReaderContinueNotificationNotifier;

public final class AppModuleComponent extends ViewModelComponentBase {

    public final AppModuleComponent self = this;

    public final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

    public final dagger.internal.Provider remoteApi;

    public final dagger.internal.Provider sessionStore;

    public final dagger.internal.Provider cacheStore;

    public final dagger.internal.Provider remoteV2Api;

    public final dagger.internal.Provider tracker;

    public final dagger.internal.Provider remoteV2;

    public final dagger.internal.Provider dbHelper;

    public final dagger.internal.Provider userInfo;

    public final dagger.internal.Provider advertsConfig;

    public final dagger.internal.Provider settingsStore;

    public final dagger.internal.Provider notifier;

    public final dagger.internal.Provider reportHelper;

    public final dagger.internal.Provider stateProvider;

    public final dagger.internal.Provider extraProvider;

    public final dagger.internal.Provider miscProvider;

    public AppModuleComponent(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
        this.appModule = appModule;
        remoteApi = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 0));
        sessionStore = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 5));
        cacheStore = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 4));
        remoteV2Api = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 3));
        tracker = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 2));
        remoteV2 = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 1));
        dbHelper = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 6));
        userInfo = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 7));
        advertsConfig = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 8));
        settingsStore = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 9));
        notifier = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 12));
        reportHelper = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 11));
        stateProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 13));
        extraProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 14));
        miscProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(this, 10));
    }

    public BookRepository createUserRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        DBHelper dbHelper = (DBHelper)this.dbHelper.get();
        UserInfoManager userInfoManager = (UserInfoManager)userInfo.get();
        BookRepository repo = new BookRepository(apiService, dbHelper, userInfoManager);
        return repo;
    }

    public MissionRepositoryV2 createBookRepository() {
        com.calvotia.read.data.remote.v2.ApiService apiServiceV2 = (com.calvotia.read.data.remote.v2.ApiService)remoteV2Api.get();
        ApiRequestExecutorV2 executorV2 = (ApiRequestExecutorV2)remoteV2.get();
        MissionRepositoryV2 repo = new MissionRepositoryV2(apiServiceV2, executorV2);
        return repo;
    }

    public PurchaseRepository createAdRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        ApiRequestExecutorV2 executorV2 = (ApiRequestExecutorV2)remoteV2.get();
        PurchaseRepository repo = new PurchaseRepository(apiService, executorV2);
        return repo;
    }

    public ReaderContinueNotificationNotifier createNotificationHelper() {
        Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
        ContinueNotificationPrefs prefs = new ContinueNotificationPrefs();
        ReaderContinueNotificationNotifier notifier = new ReaderContinueNotificationNotifier(context, prefs);
        return notifier;
    }

    public ApiServiceRepository createSettingsRepository() {
        ApiService apiService = (ApiService)remoteApi.get();
        ApiServiceRepository repo = new ApiServiceRepository(apiService);
        return repo;
    }
}
