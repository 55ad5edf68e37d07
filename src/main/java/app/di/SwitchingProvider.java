/*
 * Lazy view model factory: each instance carries an id, and every get builds a new view model for
 * that id along with new repositories, while network and storage services come from the singleton
 * component's cached providers. Id 25 is tested before the switch, ids 0 to 24 are switch cases,
 * and any other id throws AssertionError. Singletons are reached both through component and
 * through activityRetainedCImpl.singletonCImpl. ActivityRetainedCImpl passes the same object for
 * both, so either route returns the same instances.
 */
package app.di;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ReadRemote;
import com.calvotia.read.data.remote.v2.ReadService;
import com.calvotia.read.data.repository.BonusRecordsRepository;
import com.calvotia.read.data.repository.BookshelfRepository;
import com.calvotia.read.data.repository.DiscoverBannerRepository;
import com.calvotia.read.data.repository.GenresRepositoryV2;
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.ui.activity.BookDetailsRecommendViewModel;
import com.calvotia.read.ui.book.pack.BookUnlockViewModel;
import com.calvotia.read.ui.bubble.BubbleBannerRepository;
import com.calvotia.read.ui.bubble.BubbleBannerViewModel;
import com.calvotia.read.ui.discover.DiscoverChildBannerViewModel;
import com.calvotia.read.ui.discover.DiscoverViewModel;
import com.calvotia.read.ui.genres.GenresViewModel;
import com.calvotia.read.ui.library.BookCollectViewModel;
import com.calvotia.read.ui.library.LibraryPopupViewModel;
import com.calvotia.read.ui.me.MeViewModel;
import com.calvotia.read.ui.me.about.AboutViewModel;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsViewModel;
import com.calvotia.read.ui.me.login.LoginViewModel;
import com.calvotia.read.ui.me.settings.SettingsViewModel;
import com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailViewModel;
import com.calvotia.read.ui.me.sub.records.RecordsViewModel;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsViewModel;
import com.calvotia.read.ui.reader.ReaderViewModel;
import com.calvotia.read.ui.reader.ReaderViewModel2;
import com.calvotia.read.ui.reader.retain.ReaderRetainViewModel;
import com.calvotia.read.ui.reward.MissionsViewModelV2;
import com.calvotia.read.ui.reward.RewardsRatingViewModel;
import com.calvotia.read.ui.reward.check.SignViewModel;
import com.calvotia.read.ui.start.StartViewModel;
import com.calvotia.read.ui.store.StoreViewModel;
import com.calvotia.read.ui.store.third.ThirdPurchaseViewModel;
import com.calvotia.read.ui.sub.coin.CoinPackViewModel;

import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    /**
     * Supplies provideAppRepository and, through singletonCImpl, the shared services for several
     * cases.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Singleton component used for the repository factory methods and the cached user info
     * manager.
     */
    public final AppComponent component;

    /**
     * Selects the view model; each field in ActivityRetainedCImpl fixes it.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.component = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
    }

    // Builds the view model bound to this provider's id.
    @Override
    public final Object get() {
        // Only some cases use these locals; the rest read the fields again, with the same result
        // since the fields are final.
        ActivityRetainedCImpl activityRetainedCImpl = this.activityRetainedCImpl;
        AppComponent appComponent = this.component;
        int id = this.id;
        // Id 25 is checked first and handled in the else branch; ids 0 through 24 fall into the
        // switch.
        if (id != 25) {
            switch (id) {
                default:
                    // Any id outside 0 to 25, such as 26 or -1, ends here with the id as the error
                    // message.
                    throw new AssertionError(id);
                case 0:
                    // AboutViewModel gets a new AppRepository on each call, built the same way as
                    // the one case 22 receives.
                    return new AboutViewModel(this.activityRetainedCImpl.provideAppRepository());
                case 1:
                    // Each call creates a new repository; only the ReadService and ReadRemote
                    // passed in are shared.
                    return new BonusRecordsViewModel(new BonusRecordsRepository(
                            (ReadService) this.activityRetainedCImpl.singletonCImpl.readServiceProvider.get(),
                            (ReadRemote) this.activityRetainedCImpl.singletonCImpl.readRemoteProvider.get()
                    ));
                case 2:
                    return new BookCollectViewModel(new BookshelfRepository(
                            (ReadService) this.activityRetainedCImpl.singletonCImpl.readServiceProvider.get(),
                            (ReadRemote) this.activityRetainedCImpl.singletonCImpl.readRemoteProvider.get()
                    ));
                case 3:
                    // Cases 3, 14, 17 and 18 each receive their own new UserRepository.
                    return new BookDetailsRecommendViewModel(appComponent.provideUserRepository());
                case 4:
                    // This getClass call only throws NullPointerException if activityRetainedCImpl
                    // is null; the repository below is then built from its singletonCImpl.
                    activityRetainedCImpl.getClass();

                    return new BubbleBannerViewModel(new BubbleBannerRepository(
                            (ReadService) this.activityRetainedCImpl.singletonCImpl.readServiceProvider.get(),
                            (ReadRemote) this.activityRetainedCImpl.singletonCImpl.readRemoteProvider.get()
                    ));
                case 5:
                    return new ChapterUnlockRecordsViewModel(this.component.provideAccountRepository());
                case 6:
                    return new CoinPackViewModel(this.component.provideOrderRepository());
                case 7:
                    return new DiscoverChildBannerViewModel(new DiscoverBannerRepository(
                            (ReadService) this.activityRetainedCImpl.singletonCImpl.readServiceProvider.get(),
                            (ReadRemote) this.activityRetainedCImpl.singletonCImpl.readRemoteProvider.get()
                    ));
                case 8:
                    // Takes two dependencies: an o_2 built from the shared ApiService, and a
                    // MarketingPopupRepositoryV2, which case 10 also builds separately.
                    return new DiscoverViewModel(
                            new androidx.compose.runtime.snapshots.o_2((ApiService) this.activityRetainedCImpl.singletonCImpl.apiServiceProvider.get()),
                            new MarketingPopupRepositoryV2((ReadService) this.activityRetainedCImpl.singletonCImpl.readServiceProvider.get(), (ReadRemote) this.activityRetainedCImpl.singletonCImpl.readRemoteProvider.get())
                    );
                case 9:
                    AppComponent appComponent4 = this.activityRetainedCImpl.singletonCImpl;
                    return new GenresViewModel(new GenresRepositoryV2((ReadService) appComponent4.readServiceProvider.get(), (ReadRemote) appComponent4.readRemoteProvider.get()));
                case 10:
                    AppComponent appComponent3 = this.activityRetainedCImpl.singletonCImpl;
                    return new LibraryPopupViewModel(new MarketingPopupRepositoryV2((ReadService) appComponent3.readServiceProvider.get(), (ReadRemote) appComponent3.readRemoteProvider.get()));
                case 11:
                    return new LoginViewModel(this.component.provideAccountRepository());
                case 12:
                    // Two separate repositories are created here, each from the component's
                    // factory methods.
                    return new MeViewModel(this.component.provideAccountRepository(), this.component.provideUserRepository());
                case 13:
                    // Mixes sources: the record repository comes from component and the app
                    // repository from activityRetainedCImpl.
                    return new MissionsViewModelV2(this.component.provideRecordRepository(), this.activityRetainedCImpl.provideAppRepository());
                case 14:
                    return new BookUnlockViewModel(appComponent.provideUserRepository());
                case 15:
                    return new PurchaseRecordDetailViewModel(this.component.provideOrderRepository());
                case 16:
                    // Built with no dependencies.
                    return new ReaderViewModel2();
                case 17:
                    return new ReaderRetainViewModel(this.component.provideUserRepository());
                case 18:
                    // Receives the cached UserInfoManager itself, alongside new user and order
                    // repositories.
                    return new ReaderViewModel(this.component.provideUserRepository(), (UserInfoManager) this.component.userInfoManagerProvider.get(), this.component.provideOrderRepository());
                case 19:
                    AppComponent appComponent2 = this.component;
                    return new RewardsRatingViewModel(appComponent2.provideRecordRepository());
                case 20:
                    return new SettingsViewModel(this.component.provideAccountRepository());
                case 21:
                    AppComponent appComponent5 = this.component;
                    return new SignViewModel(appComponent5.provideAccountRepository());
                case 22:
                    // Like case 13, combines a component repository with one from
                    // activityRetainedCImpl.
                    return new StartViewModel(this.component.provideAccountRepository(), this.activityRetainedCImpl.provideAppRepository());
                case 23:
                    return new StoreViewModel(this.component.provideOrderRepository());
                case 24:
                    return new RecordsViewModel(this.component.provideOrderRepository());
            }
        } else {
            AppComponent appComponent7 = this.component;
            // The only branch outside the switch; it creates two repositories, so each get yields
            // a view model with its own order and account repositories.
            return new ThirdPurchaseViewModel(appComponent7.provideOrderRepository(), appComponent7.provideAccountRepository());
        }
    }
}
