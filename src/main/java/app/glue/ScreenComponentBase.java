/*
 * Declares, as one abstract type, the full set of fragment injector, marker and entry-point
 * interfaces that the fragment-level Hilt component must implement. It holds no members.
 * ScreenComponent extends it and provides the method bodies, several of which are empty.
 */
package app.glue;

import com.calvotia.read.ui.book.pack.PackUnlockListener;
import com.calvotia.read.ui.drama.EpisodeSelectionInjector;
import com.calvotia.read.ui.genres.BookCategoryEntryPoint;
import com.calvotia.read.ui.genres.TabGenresEntryPoint;
import com.calvotia.read.ui.library.BookCollectMarker;
import com.calvotia.read.ui.library.BookPageMarker;
import com.calvotia.read.ui.library.ReadRecordMarker;
import com.calvotia.read.ui.library.TabMarker;
import com.calvotia.read.ui.me.TabMeFragmentComponent;
import com.calvotia.read.ui.me.about.AboutEntryPoint;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsEntryPoint;
import com.calvotia.read.ui.me.bonus.records.BonusValidEntryPoint;
import com.calvotia.read.ui.me.settings.SettingsFragmentComponent;
import com.calvotia.read.ui.me.sub.records.SubRecordsMarker;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockMarker;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsFragmentInjector;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsPageFragmentInjector;
import com.calvotia.read.ui.reader.Reader4BottomMenuFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.Reader4BottomSettingsFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.Reader4ChapterListFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.Reader4TitleMenuFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.ReaderContentFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.ReaderEndFragment_GeneratedInjector;
import com.calvotia.read.ui.reader.retain.RetainComponentInjector;
import com.calvotia.read.ui.reward.RewardComponent;
import com.calvotia.read.ui.reward.RewardsComponentInjector;
import com.calvotia.read.ui.reward.check.in.RewardSignComponent;
import com.calvotia.read.ui.me.login.LoginFragmentComponent;
import com.calvotia.read.ui.store.StoreBottomSheetComponent;
import di.TermsPolicyFragmentComponent;
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPaySelectBottomSheetComponent;
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheetComponent;
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import injection.IapPaySelectBottomSheetComponent;
import app.ui.tabs.TabSearchFragmentInjector;
import com.calvotia.read.ui.fragment.TabDiscover2Fragment_GeneratedInjector;

/**
 * The list covers the library, genres, me, rewards, store, subscription, reader, search and
 * discover screens. FragmentComponent marks the scope, and
 * DefaultViewModelFactories.FragmentEntryPoint is how Hilt retrieves a fragment's view-model
 * factory, which ScreenComponent routes to the activity component. GeneratedComponent identifies
 * the type to Hilt as a component. To inject a new fragment, add its injector interface here and
 * implement its inject method in ScreenComponent; because that class is concrete, any abstract
 * method left unimplemented stops it from compiling.
 */
public abstract class ScreenComponentBase implements PackUnlockListener, EpisodeSelectionInjector, BookCategoryEntryPoint, TabGenresEntryPoint, BookPageMarker, TabMarker, BookCollectMarker, ReadRecordMarker, TabMeFragmentComponent, LoginFragmentComponent, TermsPolicyFragmentComponent, AboutEntryPoint, BonusRecordsEntryPoint, BonusValidEntryPoint, SettingsFragmentComponent, SubRecordsMarker, ChapterUnlockRecordsFragmentInjector, ChapterUnlockRecordsPageFragmentInjector, ChapterUnlockMarker, Reader4BottomMenuFragment_GeneratedInjector, Reader4BottomSettingsFragment_GeneratedInjector, Reader4ChapterListFragment_GeneratedInjector, Reader4TitleMenuFragment_GeneratedInjector, ReaderContentFragment_GeneratedInjector, ReaderEndFragment_GeneratedInjector, RetainComponentInjector, RewardComponent, RewardsComponentInjector, RewardSignComponent, StoreBottomSheetComponent, CoinPackPaySelectBottomSheetComponent, IapPaySelectBottomSheetComponent, ReadPassCommonSelectBottomSheetComponent, CoinPackSubscribeComponent, TabSearchFragmentInjector, TabDiscover2Fragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}
