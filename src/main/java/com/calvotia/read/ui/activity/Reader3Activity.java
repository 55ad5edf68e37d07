/*
 * Runs the reading screen for one book, taking its ids from the launch intent or a deep-link URI.
 * Loading is a chain of presenter callbacks: initView asks for book details, getDetailsBookInfo
 * asks for the chapter unlock status, showUnlockStatus calls loadChapter, and
 * getBookChapterDetails hands the chapter to ReaderView3 and its ChapterLoader. The unlock-status
 * string is kept as chapterStatusChars and shared with the reader view, the chapter-list adapter
 * and later chapter requests. The activity also toggles the menu panels, applies page themes,
 * loads native and bottom ads, and reports reading time when paused.
 */
package com.calvotia.read.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import ad.BottomAdLoader;
import com.calvotia.read.ui.adapter.BookChapterAdapter;
import com.calvotia.read.presenter.BookChapterPresenter;
import com.calvotia.read.utils.NumberUtils;
import com.calvotia.read.presenter.book.BookDetailsPresenter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.common.view.BaseActivity2;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.ChapterManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.DbBookDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.model.event.ChapterEvent;
import com.calvotia.read.model.event.ReadRecordEvent;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.me.UserModel;
import com.calvotia.read.model.me.VipExpiredManager;
import com.calvotia.read.track.event.UnlockChapterEvent;
import com.calvotia.read.ui.fragment.reader.ReaderBottomMenuFragment;
import com.calvotia.read.ui.fragment.reader.ReaderChapterListFragment;
import com.calvotia.read.ui.reader.ChapterItem;
import com.calvotia.read.ui.reader.ChapterLoadCallback;
import com.calvotia.read.ui.reader.ChapterLoader;
import com.calvotia.read.ui.reader.ReaderBackCallback;
import com.calvotia.read.ui.reader.ReaderMenuController;
import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.ui.widget.CustomDrawerLayout;
import com.calvotia.read.ui.widget.SubscriptionCountDownView;
import com.calvotia.read.utils.UEventUtils;
import com.calvotia.read.ui.reader.provider.ChapterProvider;
import com.calvotia.read.utils.ToastUtils;
import common.AppState;
import common.Logger;
import androidx.core.view.GravityCompat;
import io.reactivex.disposables.Disposable;
import mainthread.MainHandler;
import mvp.BookCollectionPresenter;
import org.greenrobot.eventbus.EventBus;
import pagecache.ChapterCache;
import pagecache.PageCache;
import reader.BookChapterView;
import readerlistener.ReaderLifecycleListener;
import readerlistener.ReaderViewListener;
import pageadapter.ReaderAdManager;
import readerstate.ReaderState;
import com.calvotia.read.model.db.UserReadRecordManager;
import com.calvotia.read.track.page.ReadPageNameFactor;
import com.calvotia.read.model.db.UserReadRecordBean;
import app.analytics.AttributionHelper;
import com.calvotia.read.presenter.me.UserPresenter;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every presenter and reader-view callback lands on the main activity instance, so fields such as
 * bookDetails, chapterDetails and chapterStatusChars are read and written by several callbacks in
 * turn.
 */
public class Reader3Activity extends BaseActivity2
        implements BookChapterContract.IBookChapterView, BookDetailsContract.IBookDetailsView, UserContract.IUserView,
        BookChapterView, ReaderLifecycleListener, ReaderViewListener {

    private static final String TAG = "Reader3Activity";

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @BindView(R.id.drawerLayout)
    CustomDrawerLayout drawerLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.readView)
    ReaderView3 readView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.subscription_count_down_view)
    SubscriptionCountDownView subscriptionCountDownView;
    @BindView(R.id.fl_ad_view)
    FrameLayout flAdView;
    @BindView(R.id.frl_bottom_menu)
    View frlBottomMenu;
    @BindView(R.id.frl_bottom_settings)
    View frlBottomSettings;

    public String bookId;
    /**
     * Set from the launch, replaced by the book's first chapter id when empty, then by a saved
     * reading record, and by each chapter picked from the list.
     */
    public String chapterId;
    /**
     * Position handed to readView.chapterIndex with the first loaded chapter. It is reset to 0
     * after each chapter arrives and on list picks, so a restored position is applied only once.
     */
    public int chapterIndex = 0;
    /**
     * One char per chapter, where '1' means unlocked; chapter idx n is read at position n - 1. It
     * stays null until an unlock-status string has been decoded.
     */
    public char[] chapterStatusChars;
    public String lastTitle = "";
    public int readMode;
    public ReaderHandler handler;
    public BookChapterPresenter bookDetailsPresenter;
    public BookDetailsPresenter readPresenter;
    public UserPresenter userPresenter;
    public BookDetailsBean bookDetails;
    public ChapterDetailsBean chapterDetails;
    public UserInfoBean userInfo;
    public ReaderChapterListFragment chapterListFragment;
    public Animation showTopAnim;
    public Animation hideTopAnim;
    public Animation showBottomAnim;
    public Animation hideBottomAnim;
    public ReaderBottomMenuFragment bottomMenuFragment;

    /**
     * When true, the next showUnlockStatus only refreshes the status chars and does not request a
     * chapter again, unless no chapter has loaded yet.
     */
    public boolean isUpdateUnlockStatus;
    public int pendingIndex = -1;
    public NativeAdView nativeAdView;
    public NativeAd nativeAd;
    public boolean isFirstResume = true;
    /**
     * Seconds since the epoch, set on every resume and reset by reportReadTime after each report.
     */
    public long enterTimestamp;   // 进入页面时间
    /**
     * Starts at 1005 and becomes 1009 once the book details carry a non-null ad_free. It is sent
     * with every chapter request and picks the branch in getBookChapterDetails.
     */
    public int chapterType = 1005;
    public String aliasId = "0";
    public String originNovelId = "0";
    /**
     * One-based chapter number sent as currIdx in the first chapter request. It defaults to 0 when
     * the launch carries no "idx" extra.
     */
    public int chapterIdx = 1;
    public boolean pendingUnlockToast = false;

    /**
     * Its size becomes the chapter count in the effective-read report, with a minimum of 1.
     */
    public final HashMap loadedChapters = new HashMap<>();
    public String entryPosition;
    public ReaderMenuController readerMenuController;

    public boolean adUnlockEnabled = true;
    public boolean isActive = true;
    /**
     * Set on the first successful chapter load, so the in-content native ad is requested once per
     * activity.
     */
    public boolean adLoaded = false;

    public boolean shouldReleaseData;

    /**
     * Both launchers hand their arguments to b_2.P. launchWithTitle passes null where launch
     * passes the chapter index.
     */
    public static void launch(Context context, String bookId, String chapterId, int chapterIndex,
            String aliasId, boolean shouldRelease, String position, int idx) {
        com.google.firebase.b_2.P(context, bookId, chapterId, chapterIndex, aliasId, shouldRelease, position, null, idx, null);
    }

    public static void launchWithTitle(Context context, String bookId, String chapterId, String aliasId, boolean shouldRelease, String position, int idx) {
        com.google.firebase.b_2.P(context, bookId, chapterId, null, aliasId, shouldRelease, position, null, idx, null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reader3;
    }

    /**
     * Builds the three presenters and registers them in one BookCollectionPresenter, which the
     * base activity receives. The fields are assigned here, before initView uses them.
     */
    @Override
    public final BookCollectionPresenter createComponents() {
        BookCollectionPresenter presenters = new BookCollectionPresenter(this);
        bookDetailsPresenter = new BookChapterPresenter();
        presenters.addPresenter(bookDetailsPresenter);
        readPresenter = new BookDetailsPresenter();
        presenters.addPresenter(readPresenter);
        userPresenter = new UserPresenter();
        presenters.addPresenter(userPresenter);
        return presenters;
    }

    /**
     * Callback for the book-details request sent from initView; a null result stops the chain
     * here. It fills the bottom menu and chapter list, settles which chapter to open, then asks
     * for the unlock status, whose answer arrives in showUnlockStatus.
     */
    @Override
    public final void getDetailsBookInfo(BookDetailsBean bookDetail) {
        if (bookDetail == null) {
            return;
        }
        Logger.info("获取书籍信息");
        this.bookDetails = bookDetail;
        ReaderBottomMenuFragment menuFragment = bottomMenuFragment;
        menuFragment.detailsBean = bookDetail;
        AppCompatActivity activity = (AppCompatActivity) menuFragment.getActivity();
        if (activity != null) {
            // The back callback is registered with the menu fragment as its lifecycle owner, so it
            // is removed when that fragment is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(menuFragment, new ReaderBackCallback(menuFragment, activity, 1));
        }
        menuFragment.updateCollectStatus();

        chapterListFragment.bindBookDetails(bookDetails);
        // The first-chapter fallback runs before restoreReadRecord, so a saved record still
        // overrides it.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = bookDetails.getFirst_chapter_id();
        }
        if (bookDetails.getAd_free() != null) {
            //付费书籍
            chapterType = 1009;
            readView.setBookType(chapterType);
        }

        // A reading record is restored only for a logged-in user, and restoreReadRecord also
        // ignores it when the launch named a chapter.
        UserInfoBean user = UserInfoManager.getInstance().getUserInfo();
        if (user != null) {
            restoreReadRecord(UserReadRecordManager.getInstance().getRecordForCurrentUser(bookId));
        }

        ReaderView3 readerView = readView;
        String cover = bookDetails.getCover();
        int serialStatus = bookDetails.getSerial_status();
        String title = bookDetails.getTitle();
        int updatedChapter = bookDetails.getUpdated_chapter();
        readerView.headerTitle = cover;
        readerView.headerStyle = serialStatus;
        readerView.headerSubtitle = title;
        readerView.priceLimit = updatedChapter;

        BookChapterPresenter presenter = bookDetailsPresenter;
        // userInfo comes from the separate user request. If that has not answered yet, the
        // unlock-status request goes out as non-VIP, flag 0.
        int vipFlag;
        if (userInfo != null && userInfo.isVip()) {
            vipFlag = 1;
        } else {
            vipFlag = 0;
        }
        String currentBookId = bookId;
        presenter.getBookChapterUnlockStatus(currentBookId, vipFlag, bookDetails.getUnlock_mode());
        readView.setAliasId(aliasId);
        HashMap params = new HashMap<>();
        params.put("af_content_id", bookId);
        params.put("af_content_type", bookDetail.getTitle());
        UEventUtils.reportEvent("af_start_reading", params);
    }

    /**
     * Callback for loadChapter. It clears the progress and loading views first, so a null chapter
     * still leaves a usable screen. It stores the chapter, hands it to the reader view, posts
     * unlock events and tracking, starts the ad once, and schedules ChapterLoadedRunnable.
     */
    @Override
    public final void getBookChapterDetails(ChapterDetailsBean chapterDetails, int code, BookChapterModel.ChapterDetailsParams params, boolean success) {
        Logger.debug(TAG, "获取章节内容成功");
        hideProgressDialog();
        loadService.showSuccess();
        if (null == chapterDetails) {
            return;
        }

        // True only for the first chapter delivered to this activity, because this.chapterDetails
        // is still null at that point.
        boolean isChangeChapter = (this.chapterDetails == null);
        this.chapterDetails = chapterDetails;

        boolean isUnlocked = NumberUtils.isChapterLock(chapterDetails);
        if (isUnlocked) {
            if (readView != null) {
                readView.setAutoScroll(true);
            }
        }
        // When the request is not marked successful, the chapter's own unlock-status string
        // replaces the shared status chars. The reader view and the list adapter are updated so
        // both show the same locks.
        if (!success) {
            this.chapterStatusChars = NumberUtils.hexToBinary(chapterDetails.getUnlockStatus()).toCharArray();
            readView.setChapterStatusChars(chapterStatusChars);
            BookChapterAdapter adapter = chapterListFragment.adapter;
            if (adapter != null) {
                adapter.setChars(chapterStatusChars);
                adapter.notifyDataSetChanged();
            }
        }
        chapterListFragment.scrollToChapter(chapterDetails.getIdx());
        // The server sends this flag as the text "true"; any other value, including null, leaves
        // the user info alone.
        if ("true".equals(chapterDetails.getNeedRefreshUser())) {
            UserInfoManager.getInstance().refreshUserInfo();
        }
        EventBus.getDefault().post(new ReadRecordEvent());
        tvTitle.setText(chapterDetails.getTitle());

        // The 1005 and 1009 branches push the same fields into the reader view and its loader. A
        // new load starts only when the view is not already loading. They differ only in when
        // ChapterEvent is posted.
        if (chapterType == 1005) {
            ReaderView3 readerView = readView;
            int curIndex = chapterIndex;
            int lastFreeIdx = bookDetails.getUpdated_chapter();
            int type = chapterType;
            int unlockMode = bookDetails.getUnlock_mode();
            readerView.bookType = type;
            readerView.unlockMode = unlockMode;
            ChapterLoader loader = readerView.pageLoader;
            if (loader != null) {
                loader.bookType = type;
                loader.unlockMode = unlockMode;
            }
            readerView.currentChapter = chapterDetails;
            readerView.chapterIndex = curIndex;
            readerView.priceLimit = lastFreeIdx;
            if (loader != null && !readerView.isLoading) {
                readerView.isLoading = true;
                loader.load(chapterDetails, 0, new ChapterLoadCallback(readerView));
            }
            if (params.isUnlockRequest() && isUnlocked) {
                ChapterEvent event = new ChapterEvent(bookId, chapterStatusChars);
                EventBus.getDefault().post(event);
            }
        } else if (chapterType == 1009) {
            ReaderView3 readerView = readView;
            int curIndex = chapterIndex;
            int lastFreeIdx = bookDetails.getUpdated_chapter();
            int type = chapterType;
            int unlockMode = bookDetails.getUnlock_mode();
            readerView.bookType = type;
            readerView.unlockMode = unlockMode;
            ChapterLoader loader = readerView.pageLoader;
            if (loader != null) {
                loader.bookType = type;
                loader.unlockMode = unlockMode;
            }
            readerView.currentChapter = chapterDetails;
            readerView.chapterIndex = curIndex;
            readerView.priceLimit = lastFreeIdx;
            if (loader != null && !readerView.isLoading) {
                readerView.isLoading = true;
                loader.load(chapterDetails, 0, new ChapterLoadCallback(readerView));
            }
            // For 1009 books, an unlock request also posts the event when the request's unlock
            // state is 1, even if the chapter check is false.
            if (params.isUnlockRequest() && (params.getUnlockState() == 1 || isUnlocked)) {
                ChapterEvent event = new ChapterEvent(bookId, chapterStatusChars);
                EventBus.getDefault().post(event);
            }
        }

        // The reader view is told only when the flag changes, so repeated chapters with the same
        // value cause no extra call.
        if (adUnlockEnabled != chapterDetails.getAd_unlock_enabled()) {
            adUnlockEnabled = chapterDetails.getAd_unlock_enabled();
            readView.setAdUnlockEnabled(adUnlockEnabled);
        }

        // For a successful unlock request, an ad unlock is tracked with its ad source. Otherwise a
        // coin unlock is tracked only when total_coin is non-empty and not "0".
        if (params.isUnlockRequest() && isUnlocked) {
            if (params.isAdUnlock()) {
                // 激励广告解锁章节成功事件
                UnlockChapterEvent.ofAd(bookId, chapterDetails.getIdx() + "", params.getAdSource()).track();
            } else if (!TextUtils.isEmpty(chapterDetails.getTotal_coin()) && !chapterDetails.getTotal_coin().equals("0")) {
                // 普通自动解锁事件
                UnlockChapterEvent.ofCoins(bookId, chapterDetails.getIdx() + "", chapterDetails.getTotal_coin(), UserInfoManager.getInstance().getUserInfo().isAuto_unlock()).track();
            }
        }

        // pendingUnlockToast is cleared after every delivered chapter, so it affects at most the
        // next one.
        if (isUnlocked && pendingUnlockToast) {
            ToastUtils.showToast(getString(R.string.chapter_load_failed));
        }
        pendingUnlockToast = false;

        this.chapterIndex = 0;

        // Both codes open the non-cancelable blocking dialog here and in onFail.
        if (code == 4014 || code == 4017) {
            showBlockingDialog();
        }
        // 广告加载
        if (!adLoaded) {
            // adLoaded is set before the config check, so if READ_INTERNAL_CONTENT has no config,
            // no later chapter tries again. Message 1001 is also queued after 10 minutes when it
            // does.
            adLoaded = true;
            if (AdvertsConfigManager.getInstance().getAdvertsDTO(AdPosition.READ_INTERNAL_CONTENT) != null) {
                loadNativeAd();
                handler.sendEmptyMessageDelayed(1001, 10 * 60 * 1000);
            }
        }
        pendingIndex = -1;
        // The 500 ms delay runs the follow-up after the loader has been started above. It receives
        // whether this was the first chapter.
        handler.postDelayed(new ChapterLoadedRunnable(this, isChangeChapter, chapterDetails), 500);
    }

    /**
     * Order matters: the fragments and handler must exist before the book-details request, because
     * its callbacks use bottomMenuFragment, chapterListFragment and handler.
     */
    @Override
    public final void initView() {
        bottomMenuFragment = (ReaderBottomMenuFragment) getSupportFragmentManager().findFragmentById(R.id.frl_bottom_menu);
        chapterListFragment = (ReaderChapterListFragment) getSupportFragmentManager().findFragmentById(R.id.frl_chapter);

        // 禁止截屏
        this.getWindow().setFlags(8192, 8192);
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        loadService.showCallback(LoadingCallback.class);

        // The handler holds the activity only through a WeakReference, so a pending delayed
        // message does not keep a finished activity reachable.
        ReaderHandler readerHandler = new ReaderHandler();
        readerHandler.activityRef = new WeakReference<>(this);
        this.handler = readerHandler;
        //禁止手势滑动
        drawerLayout.setDrawerLockMode(1);

        // A deep-link URI takes priority over intent extras. On that path chapterIndex keeps its
        // default 0, and restoreReadRecord later skips the saved record.
        Uri uri = getIntent().getData();
        if (uri == null) {
            bookId = getIntent().getStringExtra("bookId");
            chapterId = getIntent().getStringExtra("chapter_id");
            chapterIndex = getIntent().getIntExtra("chapterIndex", 0);
            aliasId = getIntent().getStringExtra("alias_id");
            originNovelId = getIntent().getStringExtra("origin_novel_id");
        } else {
            bookId = uri.getQueryParameter("novel_id");
            chapterId = uri.getQueryParameter("chapter_id");
            aliasId = uri.getQueryParameter("alias_id");
            originNovelId = uri.getQueryParameter("origin_novel_id");
        }
        // A missing origin id becomes "0", the same default the field starts with, so the reports
        // never send null.
        originNovelId = originNovelId == null ? "0" : originNovelId;
        entryPosition = getIntent().getStringExtra("position");
        chapterIdx = getIntent().getIntExtra("idx", 0);
        // Whether leaving the screen drops the cached chapters (the launch's shouldRelease).
        shouldReleaseData = getIntent().getBooleanExtra("should_release", false);

        // An empty or null alias is sent as "0". The aliasId field itself keeps its value, and
        // loadChapter skips it when empty.
        this.readPresenter.getDetailsBookInfo(bookId, TextUtils.isEmpty(aliasId) ? "0" : aliasId, 0);
        UserPresenter presenter = this.userPresenter;
        presenter.getUserInfo();

        readView.setOnReaderListener(new ReaderActivityListener(this));

        readMode = ReadConfigManager.getInstance().getPageBg();
        applyTheme(readMode);

        // Called before any chapter has arrived. It returns at once when the reader view has no
        // valid current index.
        reloadCurrentChapter();

        applyFontSize();

        //监听用户登陆
        UserInfoManager.getInstance().userInfoBeanData.observe(this, new ReaderStateObserver(this, 0));

        ReadPageNameFactor viewRegistry =
                AttributionHelper.findModule(ReadPageNameFactor.class);
        viewRegistry.bindExtraData(this.readView);

        // One controller is shared by the scroll and pager adapters, so both page modes report
        // menu actions to the same listener.
        ReaderMenuController menuController = new ReaderMenuController(this, this);
        readerMenuController = menuController;
        menuController.listener = new ReaderActivityListener(this);
        readView.scrollAdapter.menuController = menuController;
        readView.pagerAdapter.menuController = menuController;

        //vip是否到期
        VipExpiredManager.getInstance().isExpired.observe(this, new ReaderStateObserver(this, 1));
    }

    // 底部广告加载
    @Override
    public final void loadBottomAd() {
        super.loadBottomAd();

        // Ad width is the screen width less 30 dp. For example, 1080 px at density 3 gives 1080 -
        // 90 = 990 px.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float padding = getResources().getDisplayMetrics().density * 30.0F;
        int adWidth = (int) (screenWidth - padding);
        new BottomAdLoader(this, flAdView, this, AdPosition.READ_BOTTOM, adWidth, null);
    }

    /**
     * Left empty: the chapter list is filled elsewhere, and this screen ignores the list result.
     */
    @Override
    public final void showChapters(BaseRefreshBean bean) {

    }

    /**
     * Callback for the unlock-status request. An empty or missing string keeps the previous status
     * chars.
     */
    @Override
    public final void showUnlockStatus(ChapterUnlockStatusBean bean) {
        Logger.debug(TAG, "获取书籍章节目录状态成功");
        if (bean != null && !TextUtils.isEmpty(bean.getUnlockStatus())) {
            this.chapterStatusChars = NumberUtils.hexToBinary(bean.getUnlockStatus()).toCharArray();
            readView.setChapterStatusChars(chapterStatusChars);
            BookChapterAdapter adapter = chapterListFragment.adapter;
            if (adapter != null) {
                adapter.setChars(chapterStatusChars);
                adapter.notifyDataSetChanged();
            }
        }
        Logger.debug(TAG, "isUpdateUnlockStatus: " + this.isUpdateUnlockStatus);
        // The first status answer starts the first chapter request with unlocked = 1 and
        // needUnlock = false. Later refreshes flagged by isUpdateUnlockStatus only update the
        // chars.
        if (!isUpdateUnlockStatus || chapterDetails == null) {
            Logger.debug(TAG, "开始获取章节内容");
            loadChapter(chapterId, 0, 1, 0, chapterIdx, 0, false);
        }
        isUpdateUnlockStatus = false;
        // ChapterEvent is posted even when no status string came back, carrying whatever chars are
        // currently held, which may be null.
        EventBus.getDefault().post(new ChapterEvent(bookId, chapterStatusChars));
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * onPrevChapter and onNextChapter run the same steps. After clamping, they load whatever item
     * the reader view's currentIndex points at, so moving the index is the reader view's job. An
     * empty item list or a negative index does nothing.
     */
    @Override
    public final void onPrevChapter() {
        ArrayList items = readView.items;
        readView.clampCurrentIndex();
        if (readView.currentIndex >= 0 && items.size() != 0) {
            ReaderState.INSTANCE.reset();
            readView.chapterIndex = ((ChapterItem) items.get(readView.currentIndex)).chapterIndex;
            ChapterDetailsBean current = ((ChapterItem) items.get(readView.currentIndex)).chapterDetails;
            readView.currentChapter = current;
            if (current != null) {
                ChapterLoader loader = readView.pageLoader;
                // A load starts only when the view is not already loading, and isLoading is set
                // before load() is called.
                if (loader != null && !readView.isLoading) {
                    readView.isLoading = true;
                    loader.load(current, 0, new ChapterLoadCallback(readView));
                }
            }
        }
    }

    @Override
    public final void onNextChapter() {
        ArrayList items = readView.items;
        readView.clampCurrentIndex();
        if (readView.currentIndex >= 0 && items.size() != 0) {
            ReaderState.INSTANCE.reset();
            readView.chapterIndex = ((ChapterItem) items.get(readView.currentIndex)).chapterIndex;
            ChapterDetailsBean current = ((ChapterItem) items.get(readView.currentIndex)).chapterDetails;
            readView.currentChapter = current;
            if (current != null) {
                ChapterLoader loader = readView.pageLoader;
                if (loader != null && !readView.isLoading) {
                    readView.isLoading = true;
                    loader.load(current, 0, new ChapterLoadCallback(readView));
                }
            }
        }
    }

    /**
     * Any open drawer closes first. After toggling the menu, the chapter list scrolls to the
     * chapter on screen, if there is one.
     */
    @Override
    public final void onCenterTap() {
        drawerLayout.closeDrawers();
        toggleMenu();
        if (readView.getChapterDetailsBean() == null) {
            return;
        }
        // 定位到列表
        int chapterIndex = readView.getChapterDetailsBean().getIdx();
        chapterListFragment.scrollToChapter(chapterIndex);
    }

    /**
     * Swaps the bottom menu for the settings panel with the shared bottom animations, loading them
     * first if needed.
     */
    @Override
    public final void showBottomSettings() {
        initAnimations();
        frlBottomSettings.setVisibility(View.VISIBLE);
        frlBottomSettings.startAnimation(showBottomAnim);
        frlBottomMenu.startAnimation(hideBottomAnim);
        frlBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Flips between modes 3 and 0; from mode 1 or 2 it goes to 3. The new mode is stored and
     * applied to the top bar and the page background.
     */
    @Override
    public final void toggleReadMode() {
        if (readMode == 3) {
            readMode = 0;
        } else {
            readMode = 3;
        }
        applyTheme(readMode);
        ReadConfigManager.getInstance().setPageBg(readMode);

        readView.applyBackgroundColor(ChapterProvider.bgColors[readMode]);
    }

    /**
     * Re-reads the stored page mode, so the bars and background match it again after a temporary
     * change.
     */
    @Override
    public final void restoreReadMode() {
        readMode = ReadConfigManager.getInstance().getPageBg();
        applyTheme(readMode);
        readView.applyBackgroundColor(ChapterProvider.bgColors[readMode]);
    }

    /**
     * Same steps as the chapter-turn callbacks, but it reads the item's chapter field and does not
     * check for an empty list, only for a negative index.
     */
    @Override
    public final void reloadCurrentChapter() {
        readView.clampCurrentIndex();
        int currentIndex = readView.currentIndex;
        if (currentIndex < 0) {
            return;
        }
        ReaderState.INSTANCE.reset();
        readView.chapterIndex = ((ChapterItem) readView.items.get(currentIndex)).chapterIndex;
        ChapterDetailsBean current = ((ChapterItem) readView.items.get(currentIndex)).chapter;
        readView.currentChapter = current;
        if (current != null) {
            ChapterLoader loader = readView.pageLoader;
            if (loader != null && !readView.isLoading) {
                readView.isLoading = true;
                loader.load(current, 0, new ChapterLoadCallback(readView));
            }
        }
    }

    /**
     * Maps the stored scroll way to the reader view's setVertical value: 0 → 0, 1 → 2, 2 → 1. Any
     * other stored value leaves the view unchanged.
     */
    @Override
    public final void applyFontSize() {
        int scrollType = ReadConfigManager.getInstance().getScrollWay();
        switch (scrollType) {
            case 0:
                readView.setVertical(0);
                break;
            case 1:
                readView.setVertical(2);
                break;
            case 2:
                readView.setVertical(1);
                break;
            default:
        }
    }

    /**
     * Tears down the reader before super.onDestroy. It cancels the loader's load and preload
     * subscriptions, empties its caches, stops it, and destroys the ad adapters and ad views.
     */
    @Override
    public final void onDestroy() {
        if (readView != null) {
            readView.pendingFlag = true;
            ChapterLoader loader = readView.pageLoader;
            if (loader != null) {
                Disposable loadDisposable = loader.loadDisposable;
                if (loadDisposable != null && !loadDisposable.isDisposed()) {
                    loader.loadDisposable.dispose();
                }
                Disposable preloadDisposable = loader.preloadDisposable;
                if (preloadDisposable != null && !preloadDisposable.isDisposed()) {
                    loader.preloadDisposable.dispose();
                }
                ChapterCache chapterCache = loader.chapterCache;
                if (chapterCache != null) {
                    chapterCache.entries.clear();
                }
                PageCache pageCache = loader.pageCache;
                if (pageCache != null) {
                    pageCache.entries.clear();
                }
                loader.running = false;
                Handler loaderHandler = loader.handler;
                if (loaderHandler != null) {
                    // Only callbacks and messages posted with the loader as token are removed;
                    // others on that handler stay.
                    loaderHandler.removeCallbacksAndMessages(loader);
                }
            }
            ReaderAdManager adManager = readView.scrollAdapter;
            if (adManager != null) {
                adManager.destroy();
            }

            adManager = readView.pagerAdapter;
            if (adManager != null) {
                adManager.destroy();
            }

            NativeAdView adView = readView.adView;
            if (adView != null) {
                adView.destroy();
            }
        }
        //Google 原生广告
        if (this.nativeAdView != null) {
            nativeAdView.destroy();
            nativeAdView.removeAllViews();
            nativeAdView = null;
        }
        if (this.nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        this.isActive = false;
        if (this.handler != null) {
            // Drops this activity's delayed handler messages so none run after destruction.
            this.handler.removeMessages(1001);
            this.handler.removeMessages(1002);
            this.handler.removeMessages(1004);
        }
        // The shared chapter list is cleared when the app is in the background or the launch asked
        // for release; either condition is enough.
        if (!AppState.getInstance().isForeground()) {
            ChapterManager.getInstance().setBookChapters(null, null);
        }

        if (this.shouldReleaseData) {
            ChapterManager.getInstance().setBookChapters(null, null);
        }
        super.onDestroy();
    }

    /**
     * Modes 0 to 3 each set the top bar background, back icon and title color. Any other value
     * leaves the bar as it was.
     */
    public final void applyTheme(int readMode) {
        switch (readMode) {
            case 3:
                llTop.setBackgroundColor(getColor(2131099732));
                ivBack.setImageResource(2131755127);
                tvTitle.setTextColor(getColor(2131099743));
                break;
            case 2:
                llTop.setBackgroundColor(getColor(2131099755));
                ivBack.setImageResource(2131755056);
                tvTitle.setTextColor(getColor(2131099732));
                break;
            case 1:
                llTop.setBackgroundColor(getColor(2131099766));
                ivBack.setImageResource(2131755056);
                tvTitle.setTextColor(getColor(2131099732));
                break;
            case 0:
                llTop.setBackgroundColor(getColor(2131100843));
                ivBack.setImageResource(2131755056);
                tvTitle.setTextColor(getColor(2131099732));
                break;
            default:
        }
    }

    /**
     * Both timer messages are removed so they don't fire while the screen is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        handler.removeMessages(1002);
        handler.removeMessages(1001);
        int size = loadedChapters.size();

        // reportEffectiveRead must run before reportReadTime, which resets enterTimestamp;
        // reversing them would send an enter time equal to the leave time.
        reportEffectiveRead(size);
        reportReadTime();
    }

    /**
     * Each resume starts a new timing window and queues message 1002 for 30 s later. Message 1001
     * is queued here only after the first resume, because the first one comes from the first
     * chapter load.
     */
    @Override
    public final void onResume() {
        super.onResume();
        enterTimestamp = System.currentTimeMillis() / 1000;
        handler.sendEmptyMessageDelayed(1002, 30 * 1000);
        if (!isFirstResume) {
            handler.sendEmptyMessageDelayed(1001, 10 * 60 * 1000);
        }
        isFirstResume = false;
        VipExpiredManager.getInstance().checkVipExpiration();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //隐藏底部虚拟按键
        if (hasFocus) {
            // Reapplied on every focus gain, so the bars hide again after a dialog or other window
            // takes focus. With immersive sticky, a swipe shows them only for a moment.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局状态
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Failure path of the presenter requests. It clears the same progress and loading views as the
     * success path, and shows the blocking dialog for the same two codes.
     */
    @Override
    public final void onFail(int code, String msg) {
        hideProgressDialog();
        loadService.showSuccess();
        if (code == 4014 || code == 4017) {
            showBlockingDialog();
        }
    }

    /** 付费解锁时错误弹窗 */
    public final void showBlockingDialog() {
        float rate;
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // Wide screens get a smaller dialog width ratio. For example, 1440 px gives 0.6 and 1080
        // px gives 0.8.
        if (screenWidth > 1300) {
            rate = 0.6F;
        } else {
            rate = 0.8F;
        }
        Dialog blockingDialog = new BlockingDialog(this, this, rate);
        blockingDialog.setCancelable(false);
        blockingDialog.setCanceledOnTouchOutside(false);
        blockingDialog.show();
    }

    /**
     * Loads all four animations once; the null check on showTopAnim stands for all of them. The
     * hide animations are cut to 200 ms.
     */
    public final void initAnimations() {
        if (showTopAnim != null) {
            return;
        }
        showTopAnim = AnimationUtils.loadAnimation(this, R.anim.reader_top_show);
        hideTopAnim = AnimationUtils.loadAnimation(this, R.anim.reader_top_hide);
        showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.reader_bottom_show);
        hideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.reader_bottom_hide);

        hideTopAnim.setDuration(200);
        hideBottomAnim.setDuration(200);
    }

    public final void toggleMenu() {
        initAnimations();
        // When the top bar is visible, it hides along with whichever bottom panel is open, either
        // the menu or the settings. The subscription countdown's tick is stopped.
        if (llTop.getVisibility() == View.VISIBLE) {
            llTop.startAnimation(hideTopAnim);
            llTop.setVisibility(View.GONE);
            if (frlBottomMenu.getVisibility() == View.VISIBLE) {
                frlBottomMenu.startAnimation(hideBottomAnim);
                frlBottomMenu.setVisibility(View.GONE);
            } else if (frlBottomSettings.getVisibility() != View.GONE) {
                initAnimations();
                frlBottomSettings.startAnimation(hideBottomAnim);
                frlBottomSettings.setVisibility(View.GONE);
            }
            readView.setShowMenu(false);
            MainHandler.HANDLER.removeCallbacks(subscriptionCountDownView.tickTask);
            return;
        }
        // The menu reopens only from GONE and always with the bottom menu, not the settings panel.
        if (llTop.getVisibility() == View.GONE) {
            llTop.setVisibility(View.VISIBLE);
            frlBottomMenu.setVisibility(View.VISIBLE);
            llTop.startAnimation(showTopAnim);
            frlBottomMenu.startAnimation(showBottomAnim);
            readView.setShowMenu(true);
        }
        // Reached only on the opening path. The countdown tick restarts 200 ms later, while the
        // show animations run.
        MainHandler.HANDLER.postDelayed(subscriptionCountDownView.tickTask, 200L);
    }

    /**
     * Saves a history row only when book details have loaded and a user is logged in. The time is
     * in milliseconds, unlike the seconds used by the reports.
     */
    public final void saveBookToHistory() {
        if (bookDetails == null) {
            return;
        }

        UserInfoBean usrInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (usrInfoBean == null) {
            return;
        }
        DbBookDetailsBean detailsBean = new DbBookDetailsBean();
        detailsBean.setBookId(bookId);
        detailsBean.setBookName(bookDetails.getTitle());
        detailsBean.setTime(System.currentTimeMillis());
        detailsBean.setUserId(usrInfoBean.getId());
        detailsBean.setCover(bookDetails.getCover());
        detailsBean.setRefreshed_at(bookDetails.getRefreshed_at());
        DBHelper.getInstance().saveBookDetails(detailsBean);
    }

    public final void loadNativeAd() {
        //加载Admob 广告
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().getAdvertsDTO(AdPosition.READ_INTERNAL_CONTENT);
        // No ad is requested when the position has no config or its is_show flag is false. The
        // result is delivered to NativeAdListener.
        if (advert == null || !advert.isIs_show()) {
            return;
        }
        String adId = advert.getAd_id();
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), adId);
        builder.forNativeAd(new NativeAdListener(this));
        builder.withNativeAdOptions((new NativeAdOptions.Builder()).setMediaAspectRatio(2).build());
        builder.build().loadAd((new AdRequest.Builder()).build());
    }

    public final void onChapterSelected(BookChapterListBean bean) {
        // With status chars "0110", picking idx 2 reads position 1 = '1', so unlocked = 1 and
        // needUnlock = 0. Picking idx 1 reads '0', so unlocked = 0 and needUnlock = 1. Null chars,
        // idx 0 or -1, or an idx past the end all count as locked.
        char[] statusChars = chapterStatusChars;
        int idx = bean.getIdx();
        DecimalFormat format = new DecimalFormat();
        int unlocked;
        // 状态字符为 '1' 表示该章节已解锁
        if (statusChars == null || idx == -1 || idx == 0 || idx > statusChars.length || statusChars[idx - 1] != '1') {
            unlocked = 0;
        } else {
            unlocked = 1;
        }
        if (unlocked == 0) {
            if (readView != null) {
                readView.setAutoScroll(false);
            }
        } else {
            if (readView != null) {
                readView.setAutoScroll(true);
            }
        }
        chapterIndex = 0;
        drawerLayout.closeDrawers();
        chapterId = bean.getId();
        showProgressDialog();
        // An unlock mode of 2 forces every picked chapter to be requested as locked and needing
        // unlock, whatever its status char says.
        int needUnlock = unlocked ^ 1;
        if (bookDetails.getUnlock_mode() == 2) {
            needUnlock = 1;
            unlocked = 0;
        }
        loadChapter(bean.getId(), 0, unlocked, 0, bean.getIdx(), 0, needUnlock != 0);
    }

    /**
     * 记录有效阅读上报 参数说明: POSITION：阅读页入口 ENTER_TS：阅读页面进入的时间戳 LEAVE_TS：阅读页面离开的时间戳
     * CHAPTER_COUNT：加载章节数量
     */
    public final void reportEffectiveRead(int chapterCount) {
        // A count of zero or less is reported as 1. Both timestamps are in seconds.
        if (chapterCount <= 0) chapterCount = 1;

        long leaveTs = System.currentTimeMillis() / 1000L;
        HashMap map = new HashMap<>();
        if (entryPosition != null) {
            map.put("position", entryPosition);
        }
        map.put("enter_ts", enterTimestamp);
        map.put("leave_ts", leaveTs);
        map.put("chapter_count", chapterCount);
        map.put("novel_id", bookId);
        map.put("origin_novel_id", originNovelId);
        DataReporterV2Manager.getInstance().report("EFFECTIVE_READ", map);
    }

    /**
     * 阅读书籍页面，上报阅读时长
     */
    public final void reportReadTime() {
        // The duration is in seconds since the last resume or the last report. The reset below
        // keeps the next report from counting the same span twice.
        long leaveTs = System.currentTimeMillis() / 1000L;
        long duration = leaveTs - enterTimestamp;  // 秒

        HashMap map = new HashMap<>();
        map.put("duration", duration);
        map.put("novel_id", bookId);
        map.put("origin_novel_id", originNovelId);
        DataReporterV2Manager.getInstance().report("READ_TIME", map);
        enterTimestamp = System.currentTimeMillis() / 1000L;    // Reset
    }

    /**
     * A null user is ignored. Otherwise the user goes to the reader view, and
     * benefit_bonus_send_times is copied into the manager's cached user when one is held.
     */
    @Override
    public final void getUserInfo(UserInfoBean user) {
        if (user != null) {
            userInfo = user;
            readView.setUserInfo(userInfo);
            UserInfoBean u = UserInfoManager.getInstance().getUserInfo();
            if (u != null) {
                u.setBenefit_bonus_send_times(user.getBenefit_bonus_send_times());
            }
        }
    }

    /**
     * Builds the chapter request from the arguments and the shared state (book id, chapterType,
     * status chars, alias). The answer arrives in getBookChapterDetails or onFail. position fills
     * both the start and page positions.
     */
    public final void loadChapter(String chapterId,
            int type,
            int unlocked,
            int source,
            int idx,
            int position,
            boolean needUnlock) {
        BookChapterModel.ChapterDetailsParams params = new BookChapterModel.ChapterDetailsParams();
        params.setNovelId(bookId);
        params.setCurrIdx(idx);
        params.setChapterId(chapterId);
        params.setBookType(chapterType);
        params.setUnlocked(unlocked);
        params.setType(type);
        params.setStartPosition(position);
        params.setPagePosition(position);
        params.setUnLock(needUnlock);
        params.setChars(chapterStatusChars);
        params.setSource(source);
        BookDetailsBean details = bookDetails;
        // The unlock mode is sent only after book details have arrived; the first request after
        // showUnlockStatus always has them.
        if (details != null) {
            params.setUnlockMode(details.getUnlock_mode());
        }

        if (!TextUtils.isEmpty(aliasId)) {
            params.setAliasId(aliasId);
        }

        // 设置是否登陆状态码
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            // Login is set only for a logged-in user; otherwise the params keep their default.
            params.setLogin(1);
        }

        bookDetailsPresenter.getBookChapterDetails(params);
    }

    /** Takes up the book where the user's reading record left it, when the launch named no chapter. */
    public final void restoreReadRecord(UserReadRecordBean record) {
        // The record is used only when the launch carried no chapter_id extra and no deep-link
        // URI. It then sets the chapter id, the one-based idx and the reader position together.
        if (record != null && TextUtils.isEmpty(getIntent().getStringExtra("chapter_id")) && getIntent().getData() == null) {
            chapterId = record.getChapterId();
            chapterIdx = record.getIdx();
            chapterIndex = record.getChapterIndex();
        }
    }

    /** The bottom menu's chapter button: the menu closes and the chapter list slides in. */
    @Override
    public final void openChapterList() {
        toggleMenu();
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** Whether the top bar and a bottom panel are out. */
    public final boolean isMenuShown() {
        // toggleMenu always shows or hides the top bar together with a bottom panel, so checking
        // the top bar alone is enough.
        return llTop.getVisibility() == View.VISIBLE;
    }
}
