/*
 * Activity-level Hilt component: it injects the reader and container activities, builds fragment
 * components beneath itself, and supplies the default view-model factory. That factory pairs a
 * lazy map of 34 Hilt view-model class names with a ViewModelCBuilder bound to the application and
 * activity-retained components. Fragment components receive both the application component and
 * this component, which is how ScreenComponent borrows the view-model factory.
 */
package app.glue;

import com.calvotia.read.ui.common.ContainerActivity;
import com.calvotia.read.ui.reader.Reader4Activity;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ViewModelComponent extends AppComponentBase {

    public final ViewModelComponent self = this;

    public final AppModuleComponent appComponent;

    public final SecondaryComponent secondaryComponent;

    public ViewModelComponent(AppModuleComponent appComponent, SecondaryComponent secondaryComponent) {
        this.appComponent = appComponent;
        this.secondaryComponent = secondaryComponent;
    }

    /**
     * The Hilt view models by class name; their order is ViewModelFactory's index.
     */
    public static ImmutableMap<String, Boolean> viewModelKeys() {
        // Every value is TRUE and serves only to mark membership. The expected size matches the 34
        // entries, and buildOrThrow fails if a class name is added twice.
        return ImmutableMap.<String, Boolean>builderWithExpectedSize(34).put("com.calvotia.read.ui.me.about.AboutViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.bonus.records.BonusRecordsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.library.BookshelfViewModel", Boolean.TRUE).put("com.calvotia.read.ui.activity.BookDetailsRecommendViewModel", Boolean.TRUE).put("com.calvotia.read.ui.activity.BookTagsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.bubble.BubbleBannerViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.sub.coin.CoinPackViewModel", Boolean.TRUE).put("com.calvotia.read.ui.discover.DiscoverChildBannerViewModel", Boolean.TRUE).put("com.calvotia.read.ui.discover.DiscoverViewModel", Boolean.TRUE).put("com.calvotia.read.ui.activity.EditBookshelfViewModel", Boolean.TRUE).put("com.calvotia.read.ui.genres.GenresViewModel", Boolean.TRUE).put("com.calvotia.read.ui.library.LibraryPopupViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.login.LoginViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.MeViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reward.MissionsViewModelV2", Boolean.TRUE).put("com.calvotia.read.ui.book.pack.PackUnlockViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailViewModel", Boolean.TRUE).put("com.calvotia.read.ui.library.ReadRecordViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reader.ReaderNativeAdViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reader.retain.ReaderRetainViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reader.ReaderAdPreloadViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reader.ReaderViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reward.RewardsRatingViewModel", Boolean.TRUE).put("com.calvotia.read.ui.search.SearchViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.settings.SettingsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.drama.ShortDramaFeedViewModel", Boolean.TRUE).put("com.calvotia.read.ui.drama.ShortDramaPackUnlockViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reward.check.in.SignViewModel", Boolean.TRUE).put("com.calvotia.read.ui.start.StartViewModel", Boolean.TRUE).put("com.calvotia.read.ui.store.StoreViewModel", Boolean.TRUE).put("com.calvotia.read.ui.me.sub.records.SubRecordsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.store.third.ThirdPurchaseViewModel", Boolean.TRUE).put("com.calvotia.read.ui.reward.RewardPreloadViewModel", Boolean.TRUE).buildOrThrow();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call makes a new factory and builder; LazyClassKeyMap keys the map by class-name
        // strings instead of loaded classes.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(viewModelKeys()), new ViewModelCBuilder(appComponent, secondaryComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder for a fragment component under this activity component.
        return new FragmentCBuilder(appComponent, self);
    }

    @Override
    public void injectContainerActivity(ContainerActivity containerActivity) {
    }

    @Override
    public void injectReader4Activity(Reader4Activity reader4Activity) {
        // The reader activity gets its own notifier instance from the application component.
        reader4Activity.readerContinueNotificationNotifier = appComponent.createNotificationHelper();
    }
}
