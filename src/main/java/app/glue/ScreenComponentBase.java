package app.glue;

import app.pages.PageFragmentInjector;
import app.panels.PanelFragmentInjector;
import app.screens.ScreenFragmentInjector;
import app.views.ViewFragmentInjector;

import com.calvotia.read.ui.book.pack.BookPackFragmentInjector;
import com.calvotia.read.ui.drama.EpisodeSelectionInjector;
import com.calvotia.read.ui.drama.ShortDramaMarkerR;
import com.calvotia.read.ui.genres.GenresFragmentInjector;
import com.calvotia.read.ui.genres.GenresPageFragmentInjector;
import com.calvotia.read.ui.library.BookCollectMarker;
import com.calvotia.read.ui.library.BookPageMarker;
import com.calvotia.read.ui.library.ReadRecordMarker;
import com.calvotia.read.ui.library.TabMarker;
import com.calvotia.read.ui.me.TabMeFragmentComponent;
import com.calvotia.read.ui.me.about.AboutFragmentInjector;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentInjector;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsPageFragmentInjector;
import com.calvotia.read.ui.me.login.LoginFragmentInjector;
import com.calvotia.read.ui.me.settings.SettingsFragmentInjector;
import com.calvotia.read.ui.me.sub.records.SubRecordsFragmentInjector;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsFragmentInjector;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsPageFragmentInjector;
import com.calvotia.read.ui.reader.ReaderEventListener;
import com.calvotia.read.ui.reader.ReaderMarker;
import com.calvotia.read.ui.reader.ReaderPageInjector;
import com.calvotia.read.ui.reader.ReaderPanelInjector;
import com.calvotia.read.ui.reader.ReaderScreenInjector;
import com.calvotia.read.ui.reader.ReaderSheetInjector;
import com.calvotia.read.ui.reader.retain.RetainInjector;
import com.calvotia.read.ui.reward.RewardComponent;
import com.calvotia.read.ui.reward.check.in.CheckInFragmentInjector;
import com.calvotia.read.ui.store.StoreBottomSheetComponent;
import com.calvotia.read.ui.store.third.coin.pack.CoinPackFragmentInjector;
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeComponent;

public abstract class ScreenComponentBase implements BookPackFragmentInjector, EpisodeSelectionInjector, ShortDramaMarkerR, ScreenFragmentInjector, GenresFragmentInjector, GenresPageFragmentInjector, BookPageMarker, TabMarker, BookCollectMarker, ReadRecordMarker, TabMeFragmentComponent, AboutFragmentInjector, BonusRecordsFragmentInjector, BonusRecordsPageFragmentInjector, LoginFragmentInjector, PageFragmentInjector, SettingsFragmentInjector, SubRecordsFragmentInjector, ChapterUnlockRecordsFragmentInjector, ChapterUnlockRecordsPageFragmentInjector, ReaderScreenInjector, ReaderPanelInjector, ReaderSheetInjector, ReaderPageInjector, ReaderEventListener, ReaderMarker, RetainInjector, RewardComponent, CheckInFragmentInjector, StoreBottomSheetComponent, CoinPackFragmentInjector, ViewFragmentInjector, PanelFragmentInjector, CoinPackSubscribeComponent, N9.a_2.b_2, Q9.a_2 {
}
