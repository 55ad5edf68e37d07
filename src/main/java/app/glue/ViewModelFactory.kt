/*
 * Builds a view model on each call for a Dagger component and picks the class by providerIndex,
 * from 0 through 33. Any other index throws AssertionError carrying the index. Repositories come
 * from two places: the create methods on component and on module, and V2 repositories constructed
 * here from module.component's remoteV2Api and remoteV2 providers. Nothing built here is cached or
 * shared. Two view models, or two get calls for the same index, each receive their own repository
 * instances.
 */
package app.glue

import com.calvotia.read.data.repository.BonusRecordsRepositoryV2
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.BookTagsRepositoryV2
import com.calvotia.read.data.repository.BookshelfRepositoryV2
import com.calvotia.read.data.repository.ChapterUnlockRecordsRepositoryV2
import com.calvotia.read.data.repository.DiscoverMarketingBannerRepository
import com.calvotia.read.data.repository.GenresRepositoryV2
import com.calvotia.read.data.repository.MarketingPopupRepositoryV2
import com.calvotia.read.data.repository.ReadRecordRepositoryV2
import com.calvotia.read.data.repository.SearchRepositoryV2
import com.calvotia.read.data.repository.ShortDramaRepository
import com.calvotia.read.ui.activity.BookTagsViewModel
import com.calvotia.read.ui.activity.EditBookshelfViewModel
import com.calvotia.read.ui.activity.BookDetailsRecommendViewModel
import com.calvotia.read.ui.book.pack.PackUnlockViewModel
import com.calvotia.read.ui.bubble.BubbleBannerRepository
import com.calvotia.read.ui.bubble.BubbleBannerViewModel
import com.calvotia.read.ui.discover.DiscoverChildBannerViewModel
import com.calvotia.read.ui.discover.DiscoverViewModel
import com.calvotia.read.ui.drama.ShortDramaFeedViewModel
import com.calvotia.read.ui.drama.ShortDramaPackUnlockViewModel
import com.calvotia.read.ui.genres.GenresViewModel
import com.calvotia.read.ui.library.BookshelfViewModel
import com.calvotia.read.ui.library.LibraryMarker
import com.calvotia.read.ui.library.LibraryPopupViewModel
import com.calvotia.read.ui.library.ReadRecordViewModel
import com.calvotia.read.ui.me.MeViewModel
import com.calvotia.read.ui.me.about.AboutViewModel
import com.calvotia.read.ui.me.bonus.records.BonusRecordsViewModel
import com.calvotia.read.ui.me.login.LoginViewModel
import com.calvotia.read.ui.me.settings.SettingsViewModel
import com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailViewModel
import com.calvotia.read.ui.me.sub.records.SubRecordsViewModel
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsViewModel
import com.calvotia.read.ui.reader.ReaderNativeAdViewModel
import com.calvotia.read.ui.reader.ReaderAdPreloadViewModel
import com.calvotia.read.ui.reader.ReaderViewModel
import com.calvotia.read.ui.reader.retain.ReaderRetainViewModel
import com.calvotia.read.ui.reward.MissionsViewModelV2
import com.calvotia.read.ui.reward.RewardPreloadViewModel
import com.calvotia.read.ui.reward.RewardsRatingViewModel
import com.calvotia.read.ui.reward.check.`in`.SignViewModel
import com.calvotia.read.ui.search.SearchViewModel
import com.calvotia.read.ui.start.StartViewModel
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.third.ThirdPurchaseViewModel
import com.calvotia.read.ui.sub.coin.CoinPackViewModel
import dagger.internal.Provider

/**
 * Builds the view model selected by [providerIndex].
 */
class ViewModelFactory(val component: AppModuleComponent, val module: ViewModelModule, val providerIndex: Int) : Provider<Any> {
    override fun get(): Any {
        val module = module
        val component = component
        val providerIndex = providerIndex
        // Indices are keys that callers pass in through the constructor, so renumbering a case
        // silently hands an existing caller a different view model.
        when (providerIndex) {
            0 -> return AboutViewModel(module.createAppRepository())
            // The V2 repositories below all share one shape: the same two providers, remoteV2Api
            // then remoteV2, passed in that order.
            1 -> return BonusRecordsViewModel(
                BonusRecordsRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            // Cases 2 and 10 build the bookshelf repository from the component passed in rather
            // than from module.component, and each case builds its own copy.
            2 -> return BookshelfViewModel(
                BookshelfRepositoryV2(
                    component.remoteV2Api.get(),
                    component.remoteV2.get(),
                ),
            )
            // Book details recommend, pack unlock, reader retain and reader all draw on
            // component.createUserRepository.
            3 -> return BookDetailsRecommendViewModel(component.createUserRepository())
            4 -> return BookTagsViewModel(
                BookTagsRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            5 -> return BubbleBannerViewModel(
                BubbleBannerRepository(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            6 -> return ChapterUnlockRecordsViewModel(
                ChapterUnlockRecordsRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            // Coin pack, purchase record detail, store, sub records and third purchase all draw on
            // component.createAdRepository.
            7 -> return CoinPackViewModel(component.createAdRepository())
            8 -> return DiscoverChildBannerViewModel(
                DiscoverMarketingBannerRepository(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            // Discover is the only case here that also gets the older remoteApi, wrapped in
            // ApiServiceRepository. That sits next to a marketing popup repository of the same
            // type that case 12 builds separately.
            9 -> {
                return DiscoverViewModel(
                    ApiServiceRepository(module.component.remoteApi.get()),
                    MarketingPopupRepositoryV2(
                        module.component.remoteV2Api.get(),
                        module.component.remoteV2.get(),
                    ),
                )
            }
            // Every call gets a new LibraryMarker, built here alongside its own bookshelf
            // repository.
            10 -> return EditBookshelfViewModel(
                BookshelfRepositoryV2(
                    component.remoteV2Api.get(),
                    component.remoteV2.get(),
                ),
                LibraryMarker(),
            )
            11 -> return GenresViewModel(
                GenresRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            12 -> return LibraryPopupViewModel(
                MarketingPopupRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            // Login and Settings (case 25) take the same settings repository.
            13 -> return LoginViewModel(component.createSettingsRepository())
            // Me pairs the settings and user repositories, each from its own create method on the
            // component.
            14 -> return MeViewModel(
                component.createSettingsRepository(),
                component.createUserRepository(),
            )
            // Missions, like Start in case 29, combines a component repository with
            // module.createAppRepository. About in case 0 uses the module repository alone.
            15 -> return MissionsViewModelV2(
                component.createBookRepository(),
                module.createAppRepository(),
            )
            16 -> return PackUnlockViewModel(component.createUserRepository())
            17 -> return PurchaseRecordDetailViewModel(component.createAdRepository())
            18 -> return ReadRecordViewModel(
                ReadRecordRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            // Cases 19, 21 and 33 take no constructor arguments, so they need nothing from the
            // component.
            19 -> return ReaderNativeAdViewModel()
            20 -> return ReaderRetainViewModel(component.createUserRepository())
            21 -> return ReaderAdPreloadViewModel()
            // Reader is the only case that reads component.userInfo, which is passed between the
            // user repository and the ad repository.
            22 -> return ReaderViewModel(
                component.createUserRepository(),
                component.userInfo.get(),
                component.createAdRepository(),
            )
            23 -> return RewardsRatingViewModel(component.createBookRepository())
            24 -> return SearchViewModel(
                SearchRepositoryV2(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            25 -> return SettingsViewModel(component.createSettingsRepository())
            // Short drama feed and short drama pack unlock each build their own
            // ShortDramaRepository. Only the feed also receives the miscProvider and settingsStore
            // values.
            26 -> return ShortDramaFeedViewModel(
                ShortDramaRepository(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
                component.miscProvider.get(),
                component.settingsStore.get(),
            )
            27 -> return ShortDramaPackUnlockViewModel(
                ShortDramaRepository(
                    module.component.remoteV2Api.get(),
                    module.component.remoteV2.get(),
                ),
            )
            28 -> return SignViewModel(component.createSettingsRepository())
            29 -> return StartViewModel(
                component.createSettingsRepository(),
                module.createAppRepository(),
            )
            30 -> return StoreViewModel(component.createAdRepository())
            31 -> return SubRecordsViewModel(component.createAdRepository())
            // Third purchase needs both the ad repository and the settings repository, each from
            // its create method on the component.
            32 -> return ThirdPurchaseViewModel(
                component.createAdRepository(),
                component.createSettingsRepository(),
            )
            33 -> return RewardPreloadViewModel()
            else -> throw AssertionError(providerIndex)
        }
    }
}
