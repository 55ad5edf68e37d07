package app.di;

import app.viewmodel.FactoryEntryPoints;
import com.calvotia.read.ui.book.pack.PackUnlockListener;
import com.calvotia.read.ui.genres.BookCategoryEntryPoint;
import com.calvotia.read.ui.genres.TabGenresEntryPoint;
import com.calvotia.read.ui.library.BookCollectEntryPoint;
import com.calvotia.read.ui.me.MeEntryPoint;
import com.calvotia.read.ui.me.about.AboutEntryPoint;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsEntryPoint;
import com.calvotia.read.ui.me.bonus.records.BonusValidEntryPoint;
import com.calvotia.read.ui.me.login.LoginFragmentComponent;
import com.calvotia.read.ui.me.settings.SettingsFragmentComponent;
import com.calvotia.read.ui.me.sub.records.SubRecordsMarker;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockMarker;
import com.calvotia.read.ui.reader.ReaderChapterEntryPoint;
import com.calvotia.read.ui.reader.ReaderLayoutMarker;
import com.calvotia.read.ui.reader.ReaderPageEntryPoint;
import com.calvotia.read.ui.reader.ReaderPanelEntryPoint;
import com.calvotia.read.ui.reader.ReaderStateMarker;
import com.calvotia.read.ui.reader.ReaderViewEntryPoint;
import com.calvotia.read.ui.reader.retain.RetainComponentInjector;
import com.calvotia.read.ui.reward.RewardsComponentInjector;
import com.calvotia.read.ui.reward.check.RewardSignComponent;
import com.calvotia.read.ui.store.StoreCallbacks;
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPaySelectBottomSheetComponent;
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheetComponent;
import component.ComponentMarker;

/** Base of the screen component; collects the fragment-level entry point interfaces. */
public abstract class ScreenComponent implements
        PackUnlockListener,
        BookCategoryEntryPoint,
        TabGenresEntryPoint,
        BookCollectEntryPoint,
        MeEntryPoint,
        AboutEntryPoint,
        BonusRecordsEntryPoint,
        BonusValidEntryPoint,
        LoginFragmentComponent,
        feature.FeatureEntryPoint,
        SettingsFragmentComponent,
        SubRecordsMarker,
        ChapterUnlockMarker,
        ReaderStateMarker,
        ReaderLayoutMarker,
        ReaderViewEntryPoint,
        ReaderPageEntryPoint,
        ReaderChapterEntryPoint,
        ReaderPanelEntryPoint,
        RetainComponentInjector,
        RewardsComponentInjector,
        RewardSignComponent,
        StoreCallbacks,
        CoinPackPaySelectBottomSheetComponent,
        shop.ShopEntryPoint,
        ReadPassCommonSelectBottomSheetComponent,
        com.calvotia.read.ui.sub.coin.CoinSubEntryPoint,
        FactoryEntryPoints.FragmentPoint,
        ComponentMarker
{

}
