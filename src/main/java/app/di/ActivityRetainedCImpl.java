/*
 * Holds one lazily evaluated SwitchingProvider per view model, each tagged with its own id from 0
 * to 25, and all sharing the singleton component and this object. The constructor builds no view
 * model. One is created only when its provider's get runs, which dispatches on the id.
 * provideAppRepository is the one binding built here rather than on the singleton component, and
 * SwitchingProvider calls it for ids 0, 13 and 22.
 */
package app.di;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.data.remote.v2.ReadRemote;
import com.calvotia.read.data.remote.v2.ReadService;
import com.calvotia.read.data.repository.AppRepository;

public final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    /**
     * Singleton component whose DoubleCheck providers supply the shared services.
     * SwitchingProvider reads them through this field as well as through its own component
     * reference, and both point to the same object because the constructor passes this value to
     * every provider.
     */
    public final AppComponent singletonCImpl;

    /**
     * Each field's id must agree with the case for that view model in SwitchingProvider.get.
     * Renaming or reordering a field without changing its id changes nothing, but changing an id
     * makes that field build a different view model.
     */
    public final SwitchingProvider aboutViewModelProvider;
    public final SwitchingProvider bonusRecordsViewModelProvider;
    public final SwitchingProvider bookCollectViewModelProvider;
    public final SwitchingProvider bookDetailsRecommendViewModelProvider;
    public final SwitchingProvider bubbleBannerViewModelProvider;
    public final SwitchingProvider chapterUnlockRecordsViewModelProvider;
    public final SwitchingProvider coinPackViewModelProvider;
    public final SwitchingProvider discoverChildBannerViewModelProvider;
    public final SwitchingProvider discoverViewModelProvider;
    public final SwitchingProvider genresViewModelProvider;
    public final SwitchingProvider libraryPopupViewModelProvider;
    public final SwitchingProvider loginViewModelProvider;
    public final SwitchingProvider meViewModelProvider;
    public final SwitchingProvider missionsViewModelProvider;
    public final SwitchingProvider bookUnlockViewModelProvider;
    public final SwitchingProvider purchaseRecordDetailViewModelProvider;
    public final SwitchingProvider readerViewModel2Provider;
    public final SwitchingProvider readerRetainViewModelProvider;
    public final SwitchingProvider readerViewModelProvider;
    public final SwitchingProvider rewardsRatingViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider signViewModelProvider;
    public final SwitchingProvider startViewModelProvider;
    public final SwitchingProvider storeViewModelProvider;
    public final SwitchingProvider recordsViewModelProvider;
    public final SwitchingProvider thirdPurchaseViewModelProvider;

    public ActivityRetainedCImpl(AppComponent singletonCImpl,
                                 ScopeModule scopeModule) {
        // Set before the providers are created; they keep a reference to this object but call into
        // it only from get, after construction has finished.
        this.singletonCImpl = singletonCImpl;

        this.aboutViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
        this.bonusRecordsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
        this.bookCollectViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
        this.bookDetailsRecommendViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
        this.bubbleBannerViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
        this.chapterUnlockRecordsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
        this.coinPackViewModelProvider = new SwitchingProvider(singletonCImpl, this, 6);
        this.discoverChildBannerViewModelProvider = new SwitchingProvider(singletonCImpl, this, 7);
        this.discoverViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
        this.genresViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
        this.libraryPopupViewModelProvider = new SwitchingProvider(singletonCImpl, this, 10);
        this.loginViewModelProvider = new SwitchingProvider(singletonCImpl, this, 11);
        this.meViewModelProvider = new SwitchingProvider(singletonCImpl, this, 12);
        this.missionsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 13);
        this.bookUnlockViewModelProvider = new SwitchingProvider(singletonCImpl, this, 14);
        this.purchaseRecordDetailViewModelProvider = new SwitchingProvider(singletonCImpl, this, 15);
        this.readerViewModel2Provider = new SwitchingProvider(singletonCImpl, this, 16);
        this.readerRetainViewModelProvider = new SwitchingProvider(singletonCImpl, this, 17);
        this.readerViewModelProvider = new SwitchingProvider(singletonCImpl, this, 18);
        this.rewardsRatingViewModelProvider = new SwitchingProvider(singletonCImpl, this, 19);
        this.settingsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 20);
        this.signViewModelProvider = new SwitchingProvider(singletonCImpl, this, 21);
        this.startViewModelProvider = new SwitchingProvider(singletonCImpl, this, 22);
        this.storeViewModelProvider = new SwitchingProvider(singletonCImpl, this, 23);
        this.recordsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 24);
        // Id 25 is the case SwitchingProvider handles outside its switch, yielding
        // ThirdPurchaseViewModel.
        this.thirdPurchaseViewModelProvider = new SwitchingProvider(singletonCImpl, this, 25);
    }

    /**
     * Returns a new AppRepository on every call, built from the three shared singleton services.
     * For example, two calls yield two repositories holding the same ApiService, ReadService and
     * ReadRemote instances.
     */
    public final AppRepository provideAppRepository() {
        AppComponent appComponent = singletonCImpl;
        return new AppRepository((ApiService) appComponent.apiServiceProvider.get(),
                (ReadService) appComponent.readServiceProvider.get(),
                (ReadRemote) appComponent.readRemoteProvider.get());
    }
}
